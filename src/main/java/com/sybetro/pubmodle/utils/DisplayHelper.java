package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size of the given context's display, in pixels.
 */
public class DisplayHelper {
    private final DisplayMetrics metrics;

    private DisplayHelper(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static DisplayHelper getInstance(Context context) {
        return new DisplayHelper(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
