package com.sybetro.pubmodle.utils;

import android.content.res.Resources;

public class DimensUtils {

    /**
     * Rounds to the nearest pixel, e.g. 8dp at density 3 gives 24.
     */
    public static int dpToPx(float dp, Resources resources) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
