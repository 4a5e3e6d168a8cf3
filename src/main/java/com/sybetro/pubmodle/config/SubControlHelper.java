/*
 * Exposes a shared disableSubControls key next to a static method that takes a context and a key.
 */
package com.sybetro.pubmodle.config;

import android.content.Context;

/**
 * 子控件配置开关
 */
public class SubControlHelper {

    /**
     * Non-final, so it can be reassigned; ProductLauncher holds a field with the same value.
     */
    public static String disableSubControlsKey = "disableSubControls";

    public static void emptyStub(Context context,String subControlKey){

    }
}
