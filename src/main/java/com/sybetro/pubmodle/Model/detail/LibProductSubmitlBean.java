package com.sybetro.pubmodle.Model.detail;

import java.io.Serializable;

/**
 * The answer to an application: the page to open next, or the reason it was refused.
 */
public class LibProductSubmitlBean implements Serializable {

    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private boolean success;
        private String message;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class DataBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
