package com.lanmevel.uamodule.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Map;

/**
 * App, carrier and Wi-Fi details for tracking; each gives "" when it can't be read.
 */
public class CommonUtil {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The SIM operator's name. */
    public static String operator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimOperatorName() == null ? "" : tm.getSimOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getConnectedWifiMacAddress(Context context) {
        WifiInfo info = wifi(context);
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    public static String getWifiName(Context context) {
        WifiInfo info = wifi(context);
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    private static WifiInfo wifi(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** The entries as key=value, one per line, for the log. */
    public static String mapToString(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        return sb.toString();
    }
}
