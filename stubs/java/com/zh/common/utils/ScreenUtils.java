// Stand-in for the outside com.zh.common library's ScreenUtils in its "utils" package (not
// served): dp to pixels for the given context.
package com.zh.common.utils;

import android.content.Context;

public final class ScreenUtils {
    private final float density;

    private ScreenUtils(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static ScreenUtils from(Context context) {
        return new ScreenUtils(context);
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public int dp(float dp) {
        return Math.round(dp * density);
    }
}
