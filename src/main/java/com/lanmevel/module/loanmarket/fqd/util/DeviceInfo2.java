package com.lanmevel.module.loanmarket.fqd.util;

import android.content.Context;

import com.lanmevel.uamodule.util.DeviceInfo;

/**
 * The device fields of uamodule's DeviceInfo (device id, model, system version), plus the
 * app's package name and the authority of its file provider.
 */
public class DeviceInfo2 extends DeviceInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The manifest declares the app's FileProvider under the package name.
     */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName();
    }
}
