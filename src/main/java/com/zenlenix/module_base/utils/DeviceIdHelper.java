package com.zenlenix.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device id: ANDROID_ID, or else a random id kept in the app's preferences.
 */
public class DeviceIdHelper {

    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    public String getId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("zenlenix_device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", "");
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
