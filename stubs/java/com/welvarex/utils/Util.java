// Plain stand-in for the "LF" SDK's Util (a vendor SDK, not served): dp to pixels.
package com.welvarex.utils;

import android.content.Context;

public final class Util {
    private Util() {
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
