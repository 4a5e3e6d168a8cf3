package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.os.Build;

import com.lanmevel.uamodule.util.DeviceInfo;

import java.io.File;

/**
 * The device's identity and build, as the product requests send them.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        try {
            return DeviceInfo.getDeviceId(context);
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * True when an su binary is found in one of the usual places.
     */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
