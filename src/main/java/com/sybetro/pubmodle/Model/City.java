package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * A city of the picker (table city of the asset database).
 */
public class City implements Serializable {
    private int id;
    private String name;
    private String pinyin;
    private String areaCode;
    private int areaId;
    private int provinceId;

    public City(int id, String name, String pinyin, String areaCode, int areaId, int provinceId) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.areaCode = areaCode;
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

    public String getAreaCode() {
        return areaCode;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getProvinceId() {
        return provinceId;
    }
}
