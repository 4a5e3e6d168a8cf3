// Stand-in for the outside com.zh.common library's AppUtils in its "utils" package (not served):
// answers from the Application that com.zh.common.util.AppUtils.init was given.
package com.zh.common.utils;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isDebug() {
        return com.zh.common.util.AppUtils.isDebug();
    }
}
