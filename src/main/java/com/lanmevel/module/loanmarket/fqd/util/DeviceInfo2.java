package com.lanmevel.module.loanmarket.fqd.util;

import android.content.Context;

import com.lanmevel.uamodule.util.DeviceInfo;

/**
 * The device fields of uamodule's DeviceInfo (device id, model, system version), plus the
 * authority of the app's file provider.
 */
public class DeviceInfo2 extends DeviceInfo {

    /**
     * The manifest declares the app's FileProvider under the package name.
     */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName();
    }
}
