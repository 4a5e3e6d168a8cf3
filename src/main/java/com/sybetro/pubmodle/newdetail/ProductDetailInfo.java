package com.sybetro.pubmodle.newdetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情信息封装类。
 */
public class ProductDetailInfo implements Serializable {

    private int id;
    private String title;
    private int type;
    private String subtitle;
    private String tag;
    private List<String> labels;
    private double rate;
    private int count;
    private String description;
    private String link;
    private String code;
    private String message;
    private String note;
    private boolean flagged;
    private boolean enabled;
    private List<ProductItem> items;
    private int status;
    private String productOriented;

    /**
     * Number and boolean fields read 0 or false when never set.
     */
    public int getId() { return id; }
    /**
     * String getters never return null. An unset field reads as an empty string.
     */
    public String getTitle() { return title == null ? "" : title; }
    public String getSubtitle() { return subtitle == null ? "" : subtitle; }
    public String getDescription() { return description == null ? "" : description; }
    public String getLink() { return link == null ? "" : link; }
    public boolean isEnabled() { return enabled; }
    public int getCount() { return count; }
    public double getRate() { return rate; }
    public String getCode() { return code == null ? "" : code; }
    public String getTag() { return tag == null ? "" : tag; }
    public String getNote() { return note == null ? "" : note; }
    public boolean isFlagged() { return flagged; }
    public int getType() { return type; }
    public String getProductOriented() { return productOriented == null ? "" : productOriented; }
    public int getStatus() { return status; }
    public String getMessage() { return message == null ? "" : message; }
    /**
     * An unset list returns a new empty list each call, so adding to it changes nothing stored
     * here.
     */
    public List<ProductItem> getItems() { return items == null ? new ArrayList<>() : items; }
    public List<String> getLabels() { return labels == null ? new ArrayList<>() : labels; }

    /** 产品项目信息 */
    public static class ProductItem implements Serializable {
        private String text;

        /**
         * Unlike the outer getters, this may return null.
         */
        public String getText() { return text; }
    }
}
