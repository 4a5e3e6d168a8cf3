// Plain stand-in for the Umeng common SDK's UMConfigure (an outside analytics service, not
// served): records each call in the log and does nothing else.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private static final String TAG = "UMConfigure";

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        Log.i(TAG, "setEncryptEnabled " + enabled);
    }
}
