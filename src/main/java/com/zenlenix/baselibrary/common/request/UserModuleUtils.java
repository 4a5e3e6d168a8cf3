/*
 * Builds and sends user-account requests to the user gateway: token refresh, logout, login, SMS
 * codes, password reset, registration and captcha images. Each method first checks
 * RequestSetData.userModuleServiceUrl; if it is empty, the method shows a toast through
 * RequestSetData.context and returns without calling the listener. Otherwise it appends a fixed
 * path to that base URL and fills a HashMap of parameters. It then passes the URL, the parameters,
 * the shared userModuleIsGetTransferData flag and the listener to the RequestUtils singleton. All
 * settings are read from static RequestSetData fields at call time, so they must be set before the
 * first call. loginWithPwd and loginWithSms only fill in arguments for login.
 */
package com.zenlenix.baselibrary.common.request;

import com.zenlenix.module_base.utils.StringUtils;
import com.zenlenix.resources.ToastUtils;

import java.util.HashMap;

/**
 * 用户模块请求工具类
 */

public class UserModuleUtils {

    /**
     * 刷新token
     */
    public static void refreshToken(AbRequestResultListener requestResultListener) {
        // When the base URL is empty the method stops here, and the listener is never called, so a
        // caller waiting on the listener gets no callback at all.
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        // The path has no leading slash, so the configured base must end with one: a base ending
        // in "/api/" yields ".../api/base-user-gateway/refresh".
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/refresh";
        // Refresh sends an empty parameter map; the request carries nothing beyond the URL and the
        // transfer flag.
        HashMap<String, Object> params = new HashMap<>();
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * 退出登录
     */
    public static void loginOut(AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        // Token and appId go into the query string rather than the parameter map, read at call
        // time and appended as-is; by Java string concatenation a null token becomes the text
        // "null".
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/logout?token=" + RequestSetData.token + "&appId=" + RequestSetData.appId;
        HashMap<String, Object> params = new HashMap<>();
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * 登录
     */
    public static void login(String mobile, String openId, String smsCode, String smsSerialNo, String loginType, String username, String password, AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        // Both login modes share this endpoint and always send all seven keys; the wrappers below
        // pass "" for the keys their mode does not use.
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/v2/login";
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("openId", openId);
        params.put("smsCode", smsCode);
        params.put("smsSerialNo", smsSerialNo);
        // loginType picks the mode on the server side; the wrappers pass "NORMAL" for account and
        // password or "MOBILE" for SMS code.
        params.put("loginType", loginType);
        params.put("username", username);
        params.put("password", password);
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * 登录，使用账号密码登录
     */
    public static void loginWithPwd(String username, String password, AbRequestResultListener requestResultListener) {
        // Password login clears mobile, openId, smsCode and smsSerialNo to "" and uses type
        // "NORMAL".
        login("", "", "", "", "NORMAL", username, password, requestResultListener);
    }

    /**
     * 登录，使用验证码登录
     */
    public static void loginWithSms(String mobile, String smsCode, String smsSerialNo, AbRequestResultListener requestResultListener) {
        // SMS login clears openId, username and password to "" and uses type "MOBILE".
        login(mobile, "", smsCode, smsSerialNo, "MOBILE", "", "", requestResultListener);
    }

    /**
     * [登录]发送短信验证码
     *
     * @param mobile                用户手机号码
     * @param imgId                 图形验证码ID(滑动验证码ID)
     * @param imgType               图形验证码类型
     * @param imgCode               图形验证码(滑动验证码校验参数)
     */
    public static void smsFromLogin(String mobile, String imgId, String imgType, String imgCode, AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        // smsFromLogin, resetSms and smsFromRegister send the same four captcha-related keys and
        // differ only in the path they call.
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/v2/login/sms";
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("imgId", imgId);
        params.put("imgType", imgType);
        params.put("imgCode", imgCode);
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * [密码重置]校验验证码是否正确
     */
    public static void resetSmsVerify(String mobile, String smsCode, String smsSerialNo, AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        // Sends the mobile, the code and its serial number; the later reset call sends the serial
        // number again but not the code.
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/password/reset/sms/verify";
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("smsSerialNo", smsSerialNo);
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * [密码重置]提交密码
     */
    public static void reset(String mobile, String password, String confirmPassword, String smsSerialNo, AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/password/reset";
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // Both password fields are forwarded unchanged; nothing here checks that they match.
        params.put("confirmPassword", confirmPassword);
        params.put("smsSerialNo", smsSerialNo);
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * [密码重置]发送验证码
     */
    public static void resetSms(String mobile, String imgId, String imgType, String imgCode, AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/password/reset/sms";
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("imgId", imgId);
        params.put("imgType", imgType);
        params.put("imgCode", imgCode);
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * [注册]发送短信验证码
     */
    public static void smsFromRegister(String mobile, String imgId, String imgType, String imgCode, AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/register/sms";
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("imgId", imgId);
        params.put("imgType", imgType);
        params.put("imgCode", imgCode);
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * [注册]提交
     */
    public static void register(String smsCode, String smsSerialNo, String mobile, String password, AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/register";
        HashMap<String, Object> params = new HashMap<>();
        // Registration sends the SMS code together with its serial number, mobile and password as
        // one request.
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("smsSerialNo", smsSerialNo);
        params.put("password", password);
        RequestUtils requestUtils = RequestUtils.getInstance();
        requestUtils.requestData(url, params,
                RequestSetData.userModuleIsGetTransferData,
                requestResultListener);
    }

    /**
     * [图片验证码]获取滑动验证码
     */
    public static void getSlideCode(AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/auth/getSlideCode.do";
        HashMap<String, Object> params = new HashMap<>();
        RequestUtils requestUtils = RequestUtils.getInstance();
        // Unlike the other methods, this uses the longer requestData overload, with null as the
        // third argument and the extra values 2 and "from" between the transfer flag and the
        // listener.
        requestUtils.requestData(url, params, null,
                RequestSetData.userModuleIsGetTransferData,
                2, "from",
                requestResultListener);
    }

    /**
     * [图片验证码]获取图片验证码
     */
    public static void getImageCode(AbRequestResultListener requestResultListener) {
        if (StringUtils.isEmpty(RequestSetData.userModuleServiceUrl)) {
            ToastUtils.show(RequestSetData.context, "\u8bf7\u8bbe\u7f6e\u670d\u52a1\u5668\u5730\u5740");
            return;
        }
        String url = RequestSetData.userModuleServiceUrl + "base-user-gateway/auth/getImageCode.do";
        HashMap<String, Object> params = new HashMap<>();
        RequestUtils requestUtils = RequestUtils.getInstance();
        // Same call shape as getSlideCode; only the path differs.
        requestUtils.requestData(url, params, null,
                RequestSetData.userModuleIsGetTransferData,
                2, "from",
                requestResultListener);
    }
}
