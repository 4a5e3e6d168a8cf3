// Plain stand-in for the Baidu map SDK's initializer (an outside map SDK, not served): records the
// calls in the log; no map is drawn in this app.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public final class SDKInitializer {
    private static final String TAG = "SDKInitializer";

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        Log.i(TAG, "initialize");
    }

    public static void setCoordType(CoordType type) {
        Log.i(TAG, "setCoordType " + type);
    }
}
