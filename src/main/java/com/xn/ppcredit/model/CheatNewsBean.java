package com.xn.ppcredit.model;

/**
 * One article of the news list.
 */
public class CheatNewsBean {
    private String id;
    private String title;
    private String cover;
    private int browseTotal;
    private String gmtModify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getBrowseTotal() {
        return browseTotal;
    }

    public void setBrowseTotal(int browseTotal) {
        this.browseTotal = browseTotal;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }
}
