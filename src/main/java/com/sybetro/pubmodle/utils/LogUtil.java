package com.sybetro.pubmodle.utils;

import android.util.Log;

/**
 * The product module's logcat output, under the tag "PubModle" unless a tag is given.
 */
public class LogUtil {
    private static final String TAG = "PubModle";

    public static void log(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
