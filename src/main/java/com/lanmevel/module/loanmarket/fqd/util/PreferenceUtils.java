package com.lanmevel.module.loanmarket.fqd.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the loan market in its own preferences file.
 */
public class PreferenceUtils {
    private static final String FILE = "loan_market";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void removeValue(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
