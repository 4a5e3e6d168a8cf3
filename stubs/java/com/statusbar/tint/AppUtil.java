// Stand-in for com.statusbar.tint.AppUtil, a status bar tint manager; it hands on to com.a.a.e.
package com.statusbar.tint;

import android.app.Activity;

import com.a.a.e;

public class AppUtil {
    private final e bar;
    private boolean tintEnabled;

    private AppUtil(Activity activity) {
        bar = e.a(activity);
    }

    public static AppUtil getInstance(Activity activity) {
        return new AppUtil(activity);
    }

    /** Whether the bar can be tinted light with dark icons. */
    public static boolean supportsStatusBarTint() {
        return e.d();
    }

    /** The tint, a colour resource. */
    public AppUtil setColor(int colorRes) {
        bar.a(colorRes);
        return this;
    }

    public AppUtil setTintEnabled(boolean enabled) {
        tintEnabled = enabled;
        return this;
    }

    /** Dark icons on a light bar. */
    public AppUtil setLightMode(boolean lightMode) {
        bar.a(lightMode);
        return this;
    }

    /** How far the tint is darkened, 0 to 1. */
    public AppUtil setAlpha(float alpha) {
        bar.a(alpha);
        return this;
    }

    public void apply() {
        if (tintEnabled) {
            bar.b();
        }
    }
}
