package com.lanmevel.module.loanmarket.fqd.util;

import android.content.Context;

/**
 * Screen size and dp conversions. The callers use four names for the same dp-to-px conversion.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel, e.g. 24dp at density 3 gives 72.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dip2px(context, dp);
    }
}
