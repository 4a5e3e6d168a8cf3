/*
 * Serializable wrapper around one SecondaryJumpBO. That inner object holds a frame flag, a
 * message, a url and a continue-apply flag, each read and written only through its getter and
 * setter.
 */
package com.lanmevel.module.loanmarket.fqd.bean.wealth;

import java.io.Serializable;

public class LoanTwoJumpBean implements Serializable {
    public SecondaryJumpBO getSecondaryJumpBO() {
        return secondaryJumpBO;
    }

    public void setSecondaryJumpBO(SecondaryJumpBO secondaryJumpBO) {
        this.secondaryJumpBO = secondaryJumpBO;
    }

    private SecondaryJumpBO secondaryJumpBO;

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * LoanTwoJumpBean and keeps a reference to it. Java serialization therefore writes that outer
     * object as well.
     */
    public class SecondaryJumpBO implements Serializable {

        private boolean showFrame;
        private String msg;
        private String url;
        /**
         * Starts as true, while showFrame starts as false; only the setter changes it.
         */
        private boolean showContinueApply = true;

        public boolean isShowFrame() {
            return showFrame;
        }

        public void setShowFrame(boolean showFrame) {
            this.showFrame = showFrame;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isShowContinueApply() {
            return showContinueApply;
        }

        public void setShowContinueApply(boolean showContinueApply) {
            this.showContinueApply = showContinueApply;
        }
    }
}
