package com.xn.ppcredit.model;

/**
 * The sign-in gateway's flat answer: success, message, code and data (a JSON text).
 */
public class NewResultBean {
    private boolean success;
    private String message;
    private String code;
    private String data;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
