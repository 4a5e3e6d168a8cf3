package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * What the social-security login page reports: the operation, its success and the account.
 */
public class SheBaoLoginBean implements Serializable {
    private String operate;
    private boolean loginSuccess;
    private String accountId;

    public String getOperate() {
        return operate;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public String getAccountId() {
        return accountId;
    }
}
