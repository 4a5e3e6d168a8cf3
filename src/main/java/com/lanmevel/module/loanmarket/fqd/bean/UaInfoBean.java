package com.lanmevel.module.loanmarket.fqd.bean;

/**
 * The app's tracking identity handed to the loan market (LoanMarketManager.setUaInfo).
 */
public class UaInfoBean {
    private String appId;
    private String appChannel;
    private String originalChannel;
    private String appName;
    private String signKey;
    private String bigAppId;
    private String bigAppName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setOriginalChannel(String originalChannel) {
        this.originalChannel = originalChannel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setBigAppId(String bigAppId) {
        this.bigAppId = bigAppId;
    }

    public void setBigAppName(String bigAppName) {
        this.bigAppName = bigAppName;
    }
}
