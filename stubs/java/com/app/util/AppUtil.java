// Stand-in for com.app.util.AppUtil, an immersive status bar helper: where the bar can show dark
// icons, the screen is drawn under a transparent bar (isEnabled tells screens to leave room for
// it). It hands on to com.a.a.e.
package com.app.util;

import android.app.Activity;

import com.a.a.e;

public class AppUtil {
    private final e bar;

    private AppUtil(Activity activity) {
        bar = e.a(activity);
    }

    public static AppUtil get(Activity activity) {
        return new AppUtil(activity);
    }

    public static boolean isEnabled() {
        return e.d();
    }

    public void init() {
        if (isEnabled()) {
            bar.a().a(true).b();
        }
    }

    public void release() {
        bar.c();
    }
}
