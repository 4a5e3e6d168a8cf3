/*
 * Gathers identity, session and device values in one Serializable bean: phone, token, user and
 * anonymous ids, app and package identity, location and device details, each set and read through
 * plain accessors. Only two members differ from a bare field. The token getter substitutes an
 * empty string for null, and the union user id starts as an empty string, so both read as ""
 * rather than null when never set. All other fields read null until assigned.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

import java.io.Serializable;

public class ForWebGetData implements Serializable {
    private String phone;
    private String token;
    private String anonymousId;//匿名id
    private String userId;//用户id
    private String appChannel;//渠道
    private String appVersion;//版本号
    private String appName;//App名字
    private String userFullName;//用户真实名字
    private String userCardId;//身份证号
    private String productAppName;//产品码
    private String location;//位置
    private String seesionId;//会话ID
    /**
     * Starts as an empty string, but setUnionUserId(null) still stores null, after which the
     * getter returns null.
     */
    private String unionUserId = "";//联合登录帐户ID
    private String packageName;//包名
    private String phoneType;//手机型号
    private String nativeDeviceId;//公司设备码
    private String deviceId;//安卓ID
    private String phoneSystem;//操作系统
    private String appId;//苹果APPid

    /**
     * Maps a null token to "", so callers can concatenate or call methods on the result without a
     * null check; as a result, an empty token and a missing token look the same.
     */
    public String getToken() {
        return token==null?"":token;
    }

    /**
     * Stores null as given; the null-to-empty mapping happens only on read, so the field itself
     * may still hold null.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    /**
     * Returns null when unset; unlike getToken, there is no empty-string fallback.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getProductAppName() {
        return productAppName;
    }

    public void setProductAppName(String productAppName) {
        this.productAppName = productAppName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The accessor names follow the field spelling exactly, so bean-property tools see this
     * property as seesionId.
     */
    public String getSeesionId() {
        return seesionId;
    }

    public void setSeesionId(String seesionId) {
        this.seesionId = seesionId;
    }

    public String getUnionUserId() {
        return unionUserId;
    }

    public void setUnionUserId(String unionUserId) {
        this.unionUserId = unionUserId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getNativeDeviceId() {
        return nativeDeviceId;
    }

    public void setNativeDeviceId(String nativeDeviceId) {
        this.nativeDeviceId = nativeDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
