// Plain stand-in for the Bugtags bug-reporting SDK (an outside service, not served): records
// calls in the log and does nothing else. Touches are not logged one by one.
package com.bugtags.library;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

public final class Bugtags {
    private static final String TAG = "Bugtags";

    private Bugtags() {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void setUserData(String key, String value) {
        Log.i(TAG, "setUserData " + key);
    }
}
