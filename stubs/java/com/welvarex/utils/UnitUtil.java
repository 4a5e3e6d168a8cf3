// Plain stand-in for the "LF" SDK's unit helper (a vendor SDK, not served): dp to pixels.
package com.welvarex.utils;

import android.content.Context;

public final class UnitUtil {
    private UnitUtil() {
    }

    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
