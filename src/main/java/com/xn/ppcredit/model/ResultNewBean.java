package com.xn.ppcredit.model;

/**
 * The backend's envelope: {result: {success, message, errorCode}, data}, where data is kept as its
 * JSON text for the caller to parse.
 */
public class ResultNewBean {
    private Result result;
    private String data;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class Result {
        private boolean success;
        private String message;
        private String errorCode;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }
}
