/*
 * Returns a device identifier and caches the last result in a static field. Below API 29 it reads
 * the telephony ID if READ_PHONE_STATE is granted; from API 29 on it reads ANDROID_ID from
 * Settings.Secure.
 */
package com.xn.ppcredit.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.xn.ppcredit.MyApplication;

public class DeviceInfo {
    /**
     * Shared across calls. Below API 29 without the permission it is not updated, so the call
     * returns the previous value, or null if none was set yet.
     */
    private static String imei;

    /**
     * 返回设备标识：Android 10 以下为 IMEI，Android 10 及以上为 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // 8.0及以上
                if (Build.VERSION.SDK_INT >= 26) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }
            }
        } else {
            imei = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;

    }
}
