package com.lanmevel.module.loanmarket.fqd.bean;

/**
 * The result block of every answer: success, an error code ("700000" is ignored by HttpClient)
 * and a message for the user.
 */
public class ResultRp {
    private boolean success;
    private String code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
