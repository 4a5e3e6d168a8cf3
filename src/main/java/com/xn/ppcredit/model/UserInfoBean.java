package com.xn.ppcredit.model;

/**
 * The signed-in user as the user-info answer gives it.
 */
public class UserInfoBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
