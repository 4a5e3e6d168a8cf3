package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * One required step of a product: what it shows, its number (which screen opens it) and link.
 */
public class ProductModelRequired implements Serializable {
    private String title;
    private String state;
    private String icon;
    private int infoNO;
    private String infoID;
    private String link;
    private boolean isNative;

    public String getTitle() {
        return title;
    }

    public String getState() {
        return state;
    }

    public String getIcon() {
        return icon;
    }

    public int getInfoNO() {
        return infoNO;
    }

    public String getInfoID() {
        return infoID;
    }

    public String getLink() {
        return link;
    }

    public boolean isNative() {
        return isNative;
    }
}
