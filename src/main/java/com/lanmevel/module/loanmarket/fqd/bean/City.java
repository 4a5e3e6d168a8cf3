package com.lanmevel.module.loanmarket.fqd.bean;

import java.io.Serializable;

/**
 * A city of cities.db or of the picker's fixed lists. areaId 1 marks "location unknown".
 */
public class City implements Serializable {
    private int id;
    private String name;
    private String pinyin;
    private String shortName;
    private int areaId;
    private int provinceId;

    public City() {
    }

    public City(int id, String name, String pinyin, String shortName, int areaId, int provinceId) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.shortName = shortName;
        this.areaId = areaId;
        this.provinceId = provinceId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getShortName() {
        return shortName;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getProvinceId() {
        return provinceId;
    }
}
