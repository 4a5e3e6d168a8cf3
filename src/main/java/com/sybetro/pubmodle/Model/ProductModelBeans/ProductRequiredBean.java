/*
 * Groups a uid, an isShowPreCal string, an ApplyBean and a list of ProductModelRequired, all
 * stored and returned unchanged with no defaults for null. ApplyBean is a non-static inner class,
 * so each instance is tied to an enclosing ProductRequiredBean.
 */
package com.sybetro.pubmodle.Model.ProductModelBeans;

import com.sybetro.pubmodle.Model.ProductModelRequired;

import java.util.List;

/**
 * 所需的必选的
 */

public class ProductRequiredBean {
    private String uid;
    /**
     * isShowPreCal is a String, not a boolean, so callers test its text; it is null until set.
     */
    private String isShowPreCal;
    private ApplyBean applyBtn;
    private List<ProductModelRequired> requiredInfo;
    public String getIsShowPreCal() {
        return isShowPreCal;
    }
    public void setIsShowPreCal(String isShowPreCal) {
        this.isShowPreCal = isShowPreCal;
    }

    public ApplyBean getApplyBtn() {
        return applyBtn;
    }

    public void setApplyBtn(ApplyBean applyBtn) {
        this.applyBtn = applyBtn;
    }

    public List<ProductModelRequired> getRequiredInfo() {
        return requiredInfo;
    }

    public void setRequiredInfo(List<ProductModelRequired> requiredInfo) {
        this.requiredInfo = requiredInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public class ApplyBean{
        private String text;
        private boolean click;
        private String link;
        private String linkTitle;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * The title accessors read and write the linkTitle field, so the property seen through
         * getters is title while the field itself is named linkTitle.
         */
        public String getTitle() {
            return linkTitle;
        }

        public void setTitle(String title) {
            this.linkTitle = title;
        }
    }
}
