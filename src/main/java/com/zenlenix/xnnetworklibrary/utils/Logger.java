package com.zenlenix.xnnetworklibrary.utils;

import android.util.Log;

/**
 * The network library's own log, switched by HttpEnvironment.setLogEnabled.
 */
public class Logger {

    private static final Logger instance = new Logger();
    private boolean enabled;
    private String tag = "Okhttp";

    public static Logger getInstance() {
        return instance;
    }

    void setEnabled(boolean enabled, String tag) {
        this.enabled = enabled;
        if (tag != null) {
            this.tag = tag;
        }
    }

    public void log(String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
