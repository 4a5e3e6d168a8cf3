package com.xn.ppcredit.utils;

import java.lang.reflect.Method;

/**
 * Tells which vendor system the phone runs, from the system properties each vendor sets.
 */
public class BrandUtils {

    public static class SystemInfo {
        private final String os;

        SystemInfo(String os) {
            this.os = os;
        }

        /**
         * "sys_miui", "sys_emui", "sys_flyme" or "sys_android".
         */
        public String getOs() {
            return os;
        }
    }

    public static SystemInfo getSystemInfo() {
        if (!getProperty("ro.miui.ui.version.name").isEmpty()) {
            return new SystemInfo("sys_miui");
        }
        if (!getProperty("ro.build.version.emui").isEmpty()) {
            return new SystemInfo("sys_emui");
        }
        if (getProperty("ro.build.display.id").toLowerCase().contains("flyme")) {
            return new SystemInfo("sys_flyme");
        }
        return new SystemInfo("sys_android");
    }

    private static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
