// Stand-in for AndPermission's dialogs: the one that sends the user to this app's settings page to
// grant permissions refused for good, and the one that explains a request before it is resumed.
// show() and its obfuscated name a() show it.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionDialog {
    private final AlertDialog.Builder builder;

    private PermissionDialog(Activity activity, String message) {
        builder = new AlertDialog.Builder(activity).setTitle("权限申请").setMessage(message).setCancelable(false);
    }

    static PermissionDialog setting(final Activity activity, final int requestCode) {
        PermissionDialog dialog = new PermissionDialog(activity, "您拒绝了所需的权限，请到设置页面手动授权，否则功能无法正常使用。");
        dialog.builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, requestCode);
            }
        }).setNegativeButton("取消", null);
        return dialog;
    }

    static PermissionDialog rationale(Activity activity, final h rationale) {
        PermissionDialog dialog = new PermissionDialog(activity, "您已经拒绝过申请授权，请您同意授权，否则功能无法正常使用。");
        dialog.builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                rationale.resume();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                rationale.c();
            }
        });
        return dialog;
    }

    public void show() {
        builder.show();
    }

    public void a() {
        show();
    }
}
