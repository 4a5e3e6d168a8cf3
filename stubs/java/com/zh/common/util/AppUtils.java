// Stand-in for the outside com.zh.common library's AppUtils (not served): keeps the Application
// handed to init and answers whether it is a debuggable build.
package com.zh.common.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public final class AppUtils {
    private static Application app;

    private AppUtils() {
    }

    public static void init(Application application) {
        app = application;
    }

    /** True when init has run and the app's manifest marks it debuggable. */
    public static boolean isDebug() {
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
