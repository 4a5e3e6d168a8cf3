package cn.evrorio.analysis;

import android.util.Log;

/**
 * The A/B client's log: errors always, the rest in debug mode.
 */
public class Logger {
    private static final String TAG = "evrorio";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void info(String message) {
        if (Constants.debug) Log.i(TAG, message);
    }

    public static void debug(String message) {
        if (Constants.debug) Log.d(TAG, message);
    }

    public static void debugTag(String tag, String message) {
        if (Constants.debug) Log.d(TAG + "-" + tag, String.valueOf(message));
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void printStackTrace(Exception e) {
        Log.w(TAG, e);
    }
}
