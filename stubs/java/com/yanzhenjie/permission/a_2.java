// Stand-in for AndPermission's obfuscated entry class a (a_2 here); each member hands on to
// AndPermission.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class a_2 {

    private a_2() {
    }

    /** AndPermission.with. */
    public static Request a(Activity activity) {
        return AndPermission.with(activity);
    }

    /** AndPermission.hasPermission. */
    public static boolean a(Context context, String[] permissions) {
        return AndPermission.hasPermission(context, permissions);
    }

    /** AndPermission.hasAlwaysDeniedPermission. */
    public static boolean a(Activity activity, List<String> deniedPermissions) {
        return AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions);
    }

    /** AndPermission.defaultSettingDialog. */
    public static PermissionDialog a(Activity activity, int requestCode) {
        return AndPermission.defaultSettingDialog(activity, requestCode);
    }

    /** AndPermission.rationaleDialog. */
    public static PermissionDialog a(Activity activity, h rationale) {
        return PermissionDialog.rationale(activity, rationale);
    }
}
