/*
 * Models market-page floating ads as a single list field. Each list element is a FloatBean holding
 * display text, image links, link targets and an int sort value. The class stores and returns the
 * data unchanged, with no ordering, filtering or checks.
 */
package com.xn.ppcredit.model;

import java.util.List;

/**
 * ================================
 * 描述:超市页面的浮动广告
 * ================================
 */
public class FloatAdverBean {
    /**
     * 超市浮层广告数据
     */
    private List<FloatBean> CARD_SUPERMARKET_INDEX_FLOAT;

    /**
     * Returns the stored list reference, or null if the setter was never called.
     */
    public List<FloatBean> getCARD_SUPERMARKET_INDEX_FLOAT() {
        return CARD_SUPERMARKET_INDEX_FLOAT;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setCARD_SUPERMARKET_INDEX_FLOAT(List<FloatBean> CARD_SUPERMARKET_INDEX_FLOAT) {
        this.CARD_SUPERMARKET_INDEX_FLOAT = CARD_SUPERMARKET_INDEX_FLOAT;
    }

    /**
     * Being a static nested class, it has no link to an outer instance and can be built on its
     * own.
     */
    public static class FloatBean {

        private String corner;

        private String id;

        private String linkedProductName;

        private String logo;

        private String logoVice;

        private String marking;

        private String name;

        /**
         * The login flag is kept as a string and is never parsed here, so callers read and compare
         * the text themselves.
         */
        private String needLogin;

        private String openMode;

        private String sdkKey;

        private String shareUrl;

        /**
         * Sort is the only numeric field; it reads 0 until set. This class never sorts the list by
         * it.
         */
        private int sort;

        private String subtitle;

        private String twoKey;

        private String url;

        /**
         * Every setter stores its argument as given, with no trimming, null checks or format
         * checks on text or links.
         */
        public void setCorner(String corner) {
            this.corner = corner;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLinkedProductName(String linkedProductName) {
            this.linkedProductName = linkedProductName;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogoVice(String logoVice) {
            this.logoVice = logoVice;
        }

        public void setMarking(String marking) {
            this.marking = marking;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        public void setOpenMode(String openMode) {
            this.openMode = openMode;
        }

        public void setSdkKey(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTwoKey(String twoKey) {
            this.twoKey = twoKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Each getter returns the stored value unchanged; a string field not yet set returns null.
         */
        public String getCorner() {
            return corner;
        }

        public String getId() {
            return id;
        }

        public String getLinkedProductName() {
            return linkedProductName;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogoVice() {
            return logoVice;
        }

        public String getMarking() {
            return marking;
        }

        public String getName() {
            return name;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public String getOpenMode() {
            return openMode;
        }

        public String getSdkKey() {
            return sdkKey;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getSort() {
            return sort;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTwoKey() {
            return twoKey;
        }

        public String getUrl() {
            return url;
        }
    }
}
