/*
 * Static helpers that read device identity and build properties from the Android framework for the
 * tracking code. The device ID comes from telephony with a secure-settings fallback, the other
 * getters return Build strings, and two methods combine or parse those values.
 */
package com.lanmevel.uamodule.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {


    /**
     * 获取设备ID，取不到时使用ANDROID_ID
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // A null or empty telephony ID switches to ANDROID_ID from secure settings, so the
        // returned value comes from whichever source gave a non-empty result first.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * 获取手机型号
     */
    public static String getPhoneType() {
        return Build.MODEL;
    }

    /**
     * 获取系统SDK版本号
     */
    public static String getPhoneSystem() {
        return Build.VERSION.SDK ;
    }

    /**
     * 获取系统版本号
     */
    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE ;
    }

    /**
     * 获取手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND ;
    }

    /**
     * 拼接设备信息
     */
    public static String deviceInfoParams(Context context) {
        StringBuilder builder = new StringBuilder();
        // The result starts with '?', so it is meant to be appended to a URL with no query yet,
        // e.g. "?deviceId=abc&phoneType=Pixel&phoneSystem=30".
        builder.append("?deviceId=").append(getDeviceId(context))
                .append("&phoneType=").append(getPhoneType())
                .append("&phoneSystem=").append(getPhoneSystem());
        return builder.toString();
    }

    /**
     * 获取安卓的版本号，解析失败时返回0
     */
    public static int getAndroidOSVersion() {
        int osVersion;
        try {
            // The SDK string is the API level in text form, so "30" becomes 30; a non-numeric
            // value yields 0 instead of an exception.
            osVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            osVersion = 0;
            e.printStackTrace();
        }

        return osVersion;
    }
}
