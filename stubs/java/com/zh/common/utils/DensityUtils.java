// Stand-in for the outside com.zh.common library's DensityUtils (not served): dp to pixels.
package com.zh.common.utils;

import android.content.Context;

public final class DensityUtils {
    private final float density;

    private DensityUtils(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static DensityUtils getInstance(Context context) {
        return new DensityUtils(context);
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public int dp2px(float dp) {
        return Math.round(dp * density);
    }
}
