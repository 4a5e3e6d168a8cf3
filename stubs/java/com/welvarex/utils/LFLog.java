// Plain stand-in for the "LF" SDK's log helper (a vendor SDK, not served): writes to android.util.Log.
package com.welvarex.utils;

import android.util.Log;

public final class LFLog {
    private LFLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
