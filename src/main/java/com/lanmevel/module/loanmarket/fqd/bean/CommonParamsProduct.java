package com.lanmevel.module.loanmarket.fqd.bean;

import java.io.Serializable;

/**
 * The fields every product shares: its id, name and marking, and how it opens (detail flag, open
 * mode, two-step key, landing url, orientation). String getters return "" instead of null, like
 * ProductMsgDetail.
 */
public class CommonParamsProduct implements Serializable {
    private String id;
    private String name;
    private String marking;
    private String url;
    //是否展示详情 Y/N
    private String showDetail;
    //打开方式 URL / TWO / NATIVE
    private String openMode;
    private String twoKey;
    //产品导向
    private String productOriented;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarking() {
        return marking == null ? "" : marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowDetail() {
        return showDetail == null ? "" : showDetail;
    }

    public void setShowDetail(String showDetail) {
        this.showDetail = showDetail;
    }

    public String getOpenMode() {
        return openMode == null ? "" : openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public String getTwoKey() {
        return twoKey == null ? "" : twoKey;
    }

    public void setTwoKey(String twoKey) {
        this.twoKey = twoKey;
    }

    public String getProductOriented() {
        return productOriented == null ? "" : productOriented;
    }

    public void setProductOriented(String productOriented) {
        this.productOriented = productOriented;
    }
}
