/*
 * Gson model of one product in which @SerializedName binds every field to a JSON key other than
 * its own name. The getters shield callers from nulls: string getters turn null into an empty
 * string and list getters into a new empty list. Numbers and booleans stay 0 or false when their
 * key is missing.
 */
package com.sybetro.pubmodle.newdetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情信息封装类。
 * The host's product (its ProductMsgDetail JSON, as the PlatformBridge gives it and takes it
 * back) under this page's names: each field reads the key named on it.
 */
public class ProductDetailInfo implements Serializable {

    /**
     * getId returns the loanLimitMax number; the JSON id key is read into link as a String.
     */
    @SerializedName("loanLimitMax")
    private int id;
    @SerializedName("productOriented")
    private String title;
    @SerializedName("loanSpeed")
    private int type;
    @SerializedName("loanMaxAmountUnit")
    private String subtitle;
    @SerializedName("interestRateUnit")
    private String tag;
    @SerializedName("requirementList")
    private List<String> labels;
    @SerializedName("interestRate")
    private double rate;
    @SerializedName("loanLimitMin")
    private int count;
    @SerializedName("marking")
    private String description;
    @SerializedName("id")
    private String link;
    @SerializedName("interestTypeUnit")
    private String code;
    @SerializedName("logo")
    private String message;
    @SerializedName("loanMaxAmount")
    private String note;
    @SerializedName("member")
    private boolean flagged;
    @SerializedName("compensate")
    private boolean enabled;
    @SerializedName("loanItemList")
    private List<ProductItem> items;
    @SerializedName("loanTermMax")
    private int status;
    /**
     * This field takes the name key, while the productOriented key fills title.
     */
    @SerializedName("name")
    private String productOriented;

    public int getId() { return id; }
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
     * A new empty list is made on each call when none was parsed, so items added to it are not
     * kept.
     */
    public List<ProductItem> getItems() { return items == null ? new ArrayList<>() : items; }
    public List<String> getLabels() { return labels == null ? new ArrayList<>() : labels; }

    /** 产品项目信息 */
    public static class ProductItem implements Serializable {
        private String text;

        /**
         * Unlike the outer getters, this returns null when text is missing.
         */
        public String getText() { return text; }
    }
}
