// Stand-in for the obfuscated ImmersionBar (com.a.a.e): sets an activity's status bar colour,
// transparency, dark icons and the content's fitsSystemWindows through the Window and View APIs.
package com.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class e {
    private Activity activity;
    private boolean transparent;
    private int color = Color.BLACK;
    private boolean darkFont;
    private float alpha;
    private Boolean fitsSystemWindows;

    private e(Activity activity) {
        this.activity = activity;
    }

    /** The bar of an activity (with). */
    public static e a(Activity activity) {
        return new e(activity);
    }

    /** Whether the status bar can show dark icons (isSupportStatusBarDarkFont). */
    public static boolean d() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** A transparent status bar with the content drawn below it (transparentStatusBar). */
    public e a() {
        transparent = true;
        return this;
    }

    /** The status bar colour, a colour resource (statusBarColor). */
    public e a(int colorRes) {
        transparent = false;
        color = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Dark status bar icons (statusBarDarkFont). */
    public e a(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Dark status bar icons; where they can't be had, the bar is darkened by alpha instead. */
    public e a(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        if (darkFont && !d()) {
            this.alpha = alpha;
        }
        return this;
    }

    /** How far the bar colour is darkened, 0 to 1 (statusBarAlpha). */
    public e a(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /** fitsSystemWindows of the content's root view. */
    public e b(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Applies the settings to the window (init). */
    public void b() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int barColor = transparent ? Color.TRANSPARENT : color;
        window.setStatusBarColor(ColorUtils.blendARGB(barColor, Color.BLACK, alpha));
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont && d()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (fitsSystemWindows != null && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /** Lets go of the activity (destroy). */
    public void c() {
        activity = null;
    }
}
