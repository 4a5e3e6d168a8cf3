package com.xn.ppcredit.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.xn.ppcredit.MyApplication;

/**
 * The app's own facts: its channel (the manifest's UMENG_CHANNEL meta-data) and its version name.
 */
public class EquipmentInfUtils {

    /**
     * The channel the build was made for, "" when the manifest names none.
     */
    public static String getAppMetaData() {
        Context context = MyApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The manifest's versionName, "" when it can't be read.
     */
    public static String getVersionName() {
        Context context = MyApplication.getInstance();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
