package com.lanmevel.module.loanmarket.fqd.util;

import android.util.Log;

/**
 * The loan market's logcat output, under the tag "LoanMarket" unless a tag is given.
 */
public class LogUtil {
    private static final String TAG = "LoanMarket";

    public static void log(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, "" + msg);
    }

    public static void logMessage(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void printMessage(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void logTagged(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void printTagged(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
