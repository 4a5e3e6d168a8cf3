package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.io.Serializable;

/**
 * A social-security account of the user.
 */
public class ShebaoListBean implements Serializable {
    private int accountID;
    private String realName;
    private String stateName;
    private String shebaoId;
    private String lastUpdateTime;
    private String idCardNo;
    private String cityCode;

    public int getAccountID() {
        return accountID;
    }

    public String getRealName() {
        return realName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getShebaoId() {
        return shebaoId;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getCityCode() {
        return cityCode;
    }
}
