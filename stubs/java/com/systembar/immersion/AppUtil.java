// Stand-in for com.systembar.immersion.AppUtil, an ImmersionBar under readable names; it hands on
// to com.a.a.e.
package com.systembar.immersion;

import android.app.Activity;

import com.a.a.e;

public class AppUtil {
    private final e bar;

    private AppUtil(Activity activity) {
        bar = e.a(activity);
    }

    public static AppUtil with(Activity activity) {
        return new AppUtil(activity);
    }

    public AppUtil fitsSystemWindows(boolean fits) {
        bar.b(fits);
        return this;
    }

    public AppUtil statusBarDarkFont(boolean darkFont, float alpha) {
        bar.a(darkFont, alpha);
        return this;
    }

    public void init() {
        bar.b();
    }
}
