package com.zenlenix.module_base.utils;

import android.os.Build;

public class DeviceUtils {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
