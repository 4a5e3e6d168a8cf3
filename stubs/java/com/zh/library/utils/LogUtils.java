// Stand-in for the outside com.zh.library library's LogUtils (not served): writes to android.util.Log.
package com.zh.library.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
