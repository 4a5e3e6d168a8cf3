/*
 * Pairs a RateData record with a UserRateRenderBo record, exposed both as public fields and
 * through getters and setters. Neither inner class is Serializable, and no value is converted or
 * checked: scores, times and timeouts stay strings exactly as given. In UserRateRenderBo three
 * getters replace null with an empty string, while every other getter returns the stored value,
 * null included.
 */
package com.lanmevel.module.loanmarket.fqd.bean.wealth;

public class UserRateDataBo {
    /**
     * These are public as well as having accessors, so code can read or replace the two references
     * directly. Both are null until something sets them.
     */
    public RateData rateData;
    public UserRateRenderBo userRateRenderBO;

    public RateData getRateData() {
        return rateData;
    }

    public void setRateData(RateData rateData) {
        this.rateData = rateData;
    }

    public UserRateRenderBo getUserRateRenderBO() {
        return userRateRenderBO;
    }

    public void setUserRateRenderBO(UserRateRenderBo userRateRenderBO) {
        this.userRateRenderBO = userRateRenderBO;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing UserRateDataBo to be created. If
     * never set, lord and lordCount are 0 and the three booleans are false.
     */
    public class RateData {
        private String accountId;

        private String score;

        /**
         * gmtScore and gmtScoreStr are separate strings and nothing here derives one from the
         * other, so each must be set on its own.
         */
        private String gmtScore;

        private String phoneNum;

        private String status;

        private String userId;

        private String gmtScoreStr;

        private int lord;

        private int lordCount;

        private boolean suggestedUpdate;

        private boolean hasRedHot;

        public boolean isHasRedHot() {
            return hasRedHot;
        }

        public void setHasRedHot(boolean hasRedHot) {
            this.hasRedHot = hasRedHot;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getGmtScore() {
            return gmtScore;
        }

        public void setGmtScore(String gmtScore) {
            this.gmtScore = gmtScore;
        }

        public String getGmtScoreStr() {
            return gmtScoreStr;
        }

        public void setGmtScoreStr(String gmtScoreStr) {
            this.gmtScoreStr = gmtScoreStr;
        }

        public int getLord() {
            return lord;
        }

        public void setLord(int lord) {
            this.lord = lord;
        }

        public int getLordCount() {
            return lordCount;
        }

        public void setLordCount(int lordCount) {
            this.lordCount = lordCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSuggestedUpdate() {
            return suggestedUpdate;
        }

        public void setSuggestedUpdate(boolean suggestedUpdate) {
            this.suggestedUpdate = suggestedUpdate;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


    /**
     * Non-static inner class, like RateData. Only openParameter, openMode and type are
     * null-guarded in their getters; the getters for title, viceTitle, dotId, timeout and icon can
     * return null.
     */
    public class UserRateRenderBo {
        private String title;

        private String viceTitle;

        private String dotId;

        private String timeout;

        private String icon;

        private String type;

        private boolean relation;

        private String openMode;

        private String openParameter;

        /**
         * Returns an empty string in place of null, so callers can use equals or isEmpty on the
         * result without a null check. For example, an unset field gives "", and "".isEmpty() is
         * true.
         */
        public String getOpenParameter() {
            return openParameter==null?"":openParameter;
        }

        public void setOpenParameter(String openParameter) {
            this.openParameter = openParameter;
        }

        public String getOpenMode() {
            return openMode==null?"":openMode;
        }

        public void setOpenMode(String openMode) {
            this.openMode = openMode;
        }

        public String getDotId() {
            return dotId;
        }

        public void setDotId(String dotId) {
            this.dotId = dotId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isRelation() {
            return relation;
        }

        public void setRelation(boolean relation) {
            this.relation = relation;
        }

        public String getTimeout() {
            return timeout;
        }

        public void setTimeout(String timeout) {
            this.timeout = timeout;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Same null-to-empty rule as openParameter. The setter still stores null, so the
         * replacement happens on every read, not on write.
         */
        public String getType() {
            return type==null?"":type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getViceTitle() {
            return viceTitle;
        }

        public void setViceTitle(String viceTitle) {
            this.viceTitle = viceTitle;
        }


    }
}
