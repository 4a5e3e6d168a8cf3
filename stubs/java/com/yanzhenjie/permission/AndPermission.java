// Stand-in for com.yanzhenjie.permission.AndPermission: builds permission requests, tells whether
// permissions are held or refused for good, and makes the settings and rationale dialogs.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class AndPermission {

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** Whether every permission is granted. */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether one of the denied permissions is refused for good (Android will not ask again). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static PermissionDialog defaultSettingDialog(Activity activity, int requestCode) {
        return PermissionDialog.setting(activity, requestCode);
    }

    public static PermissionDialog rationaleDialog(Activity activity, Rationale rationale) {
        return PermissionDialog.rationale(activity, rationale);
    }
}
