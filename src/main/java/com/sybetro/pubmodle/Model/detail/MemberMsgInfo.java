/*
 * Serializable holder for twelve string fields. Every getter turns a null field into an empty
 * string while every setter stores its argument as given, so callers never receive null from a
 * getter, but they also cannot tell an unset field from one set to "".
 */
package com.sybetro.pubmodle.Model.detail;

import java.io.Serializable;

public class MemberMsgInfo implements Serializable {

    private String memberUrl;
    private String adPicFqd;
    private String memberTip;
    private String compensateTip;
    private String memberCompensateTip;
    /**
     * Despite its name this is a string value, not a flag; an unset config reads back as "".
     */
    private String compensateTipShowConfig;
    private String adPic;
    private String title;
    private String subTitle;
    /**
     * status and window are plain strings; since their getters return "" rather than null, callers
     * can call equals on the result without a null check.
     */
    private String status;
    private String buyUrl;
    private String window;
    /**
     * Example: after setSubTitle(null), getSubTitle() returns "" while the field itself still
     * holds null.
     */
    public String getSubTitle() {
        return subTitle==null?"":subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBuyUrl() {
        return buyUrl==null?"":buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public String getMemberUrl() {
        return memberUrl==null?"":memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public String getMemberTip() {
        return memberTip==null?"":memberTip;
    }

    public void setMemberTip(String memberTip) {
        this.memberTip = memberTip;
    }

    public String getCompensateTip() {
        return compensateTip==null?"":compensateTip;
    }

    public void setCompensateTip(String compensateTip) {
        this.compensateTip = compensateTip;
    }

    public String getMemberCompensateTip() {
        return memberCompensateTip==null?"":memberCompensateTip;
    }

    public void setMemberCompensateTip(String memberCompensateTip) {
        this.memberCompensateTip = memberCompensateTip;
    }

    public String getCompensateTipShowConfig() {
        return compensateTipShowConfig==null?"":compensateTipShowConfig;
    }

    public void setCompensateTipShowConfig(String compensateTipShowConfig) {
        this.compensateTipShowConfig = compensateTipShowConfig;
    }

    public String getAdPic() {
        return adPic==null?"":adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public String getAdPicFqd() {
        return adPicFqd==null?"":adPicFqd;
    }

    public void setAdPicFqd(String adPicFqd) {
        this.adPicFqd = adPicFqd;
    }

    public String getWindow() {
        return window==null?"":window;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
