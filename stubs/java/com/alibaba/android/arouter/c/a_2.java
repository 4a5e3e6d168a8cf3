// Plain stand-in for the ARouter router called by obfuscated names (a_2, not served):
// a(Application) is the router's init. Nothing in the app routes, so it only records that it ran.
package com.alibaba.android.arouter.c;

import android.app.Application;
import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(Application application) {
        Log.i("ARouter", "init " + application.getPackageName());
    }
}
