// Stand-in for the outside com.zh.common library's ScreenUtils (not served): screen size and dp
// conversion from the context's display metrics.
package com.zh.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private final DisplayMetrics metrics;

    private ScreenUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenUtils getInstance(Context context) {
        return new ScreenUtils(context);
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public int dpToPx(int dp) {
        return Math.round(dp * metrics.density);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }
}
