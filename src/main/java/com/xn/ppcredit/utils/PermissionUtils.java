/*
 * Asks for runtime permissions through AndPermission and reports the outcome to a ViewCallback:
 * onStart when the permissions are available, onFinish when the request is refused. Below Android
 * 6.0 (API 23), or when the checker finds nothing lacking, onStart is called at once without any
 * request. PermissionListener receives the request result and also offers the settings dialog for
 * permissions the user has denied for good.
 */
package com.xn.ppcredit.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;

import com.xn.ppcredit.callback.ViewCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class PermissionUtils {

    /**
     * 请求码
     **/
    private static final int REQUEST_CODE_PERMISSION_OTHER = 101;
    /**
     * 开启设置界面的请求码
     **/
    private static int REQUEST_CODE_SETTING = 300;//setting的请求码

    public static void getPermission(Activity context, ViewCallback listener, String... permission) {
        // Runtime permissions start at API 23. Older versions grant them at install time, so the
        // callback runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //权限检查
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(context);
            boolean lacksPermission = mPermissionsChecker.lacksPermissions(permission);
            if (lacksPermission) {
                // The request code set here is the one PermissionListener checks, so its two
                // callbacks act only for 101.
                AndPermission.with(context)
                        .requestCode(REQUEST_CODE_PERMISSION_OTHER)
                        .permission(permission)
                        .callback(new PermissionListener(context, listener))
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                rationale.c();
                            }
                        })
                        .b();

            } else {
                listener.onStart();
            }
        } else {
            listener.onStart();
        }
    }

    public static class PermissionListener implements com.yanzhenjie.permission.PermissionListener {

        private ViewCallback listener;
        private Activity activity;

        public PermissionListener(Activity mActicity, ViewCallback callback) {
            this.activity = mActicity;
            this.listener = callback;
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            int code = requestCode;
            // Results for any other request code are ignored.
            if (code == REQUEST_CODE_PERMISSION_OTHER) {
                listener.onStart();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            int code = requestCode;
            if (code == REQUEST_CODE_PERMISSION_OTHER) {
                listener.onFinish();
            }
            // This runs for every request code. If any denied permission is marked as never ask
            // again, the settings dialog opens with request code 300.
            boolean isPermissionShow = AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions);
            if (isPermissionShow) {
                AndPermission.defaultSettingDialog(activity, REQUEST_CODE_SETTING).a();
            }

        }

    }

}
