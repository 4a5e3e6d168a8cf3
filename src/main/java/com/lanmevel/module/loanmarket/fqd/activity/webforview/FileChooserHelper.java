package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.lanmevel.module.loanmarket.fqd.callback.ValueCallback2;
import com.lanmevel.module.loanmarket.fqd.util.StringUtils;
import com.lanmevel.module.loanmarket.quickloan.view.ConfirmDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class FileChooserHelper {
    /**
     * Created lazily on first use and never reset. It keeps the last Activity passed in.
     */
    private static FileChooserHelper instance;
    private Activity activity;

    public static synchronized FileChooserHelper getInstance() {
        if (instance == null) {
            instance = new FileChooserHelper();
        }
        return instance;
    }

    private FileChooserHelper() {

    }

    /**
     * Pending callback from openFileChooser. It is cleared once a result is delivered.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Pending array callback set by openVideoChooser. handleActivityResult checks it before
     * uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Returns false for any other request code so the caller can route the result elsewhere.
     * Returning true means the result was consumed, even when no callback was pending.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 5101) {
            return false;
        }

        if (uploadMessage == null && uploadMessageAboveL == null) {
            return true;
        }

        // A cancel or a missing Intent yields null. For example, RESULT_CANCELED gives result null
        // and results null, which tells the WebView that no file was chosen.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        Uri[] results = result == null ? null : new Uri[]{result};

        // The callback is cleared after use, so a second 5101 result is consumed without calling
        // anything.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(results);
            setUploadMessageAboveL(null);
        } else {
            uploadMessage.onReceiveValue(result);
            setUploadMessage(null);
        }

        return true;
    }

    public boolean openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if ("video/*".equals(acceptType)) {
            setUploadMessage(uploadMsg);
            startVideoCapture(activity);
            return true;
        }

        return false;
    }

    /**
     * Kept so that openVideoChooser can run later from the permission listener, after this call
     * has returned.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private WebChromeClient.FileChooserParams fileParams;

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored before the permission check because the asynchronous grant path reads these
        // fields.
        this.activity=activity;
        this.filePathCallback = filePathCallback;
        fileParams = fileChooserParams;

        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            requestCameraPermission();
        }else{
            openVideoChooser();
        }

        // The return value depends only on the accept types, not on whether capture started now or
        // waits for permission. Returning true tells the WebView that the callback will be called
        // later.
        return isVideoRequest();
    }

    private void startVideoCapture(Activity activity) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // A value of 1 asks MediaStore for high-quality capture.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);

            // This code must match the one checked in handleActivityResult.
            activity.startActivityForResult(intent, 5101);
        } catch (Exception e) {
            e.printStackTrace();
            // If the launch fails, a cancel is simulated so the pending callback receives null
            // instead of being left waiting.
            handleActivityResult(5101, Activity.RESULT_CANCELED, null);
        }
    }

    private void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    private void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isVideoRequest() {
        return fileParams != null && "video/*".equals(StringUtils.join(fileParams.getAcceptTypes()));
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean openVideoChooser() {
        // Guards against calls from the permission listener before onShowFileChooser has stored
        // its arguments.
        if (fileParams == null || filePathCallback == null) {
            return false;
        }

        if (isVideoRequest()) {
            // Moves the callback into uploadMessageAboveL so that handleActivityResult delivers
            // it. The filePathCallback field itself stays set.
            setUploadMessageAboveL(filePathCallback);
            startVideoCapture(activity);
            return true;
        }

        return false;
    }

    /**
     * 相机权限申请结果
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // 101 is the request code used in requestCameraPermission.
            if (requestCode == 101) {
                openVideoChooser();
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // On denial, the WebView chooser is released with null only for video requests, since
            // only those made onShowFileChooser return true.
            if (requestCode == 101 && filePathCallback != null && isVideoRequest()) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            // When the permission is permanently denied, a dialog offers a button that opens this
            // app's system settings page.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                ConfirmDialog.getInstance().showSingleButtonDialog(activity, "",
                        "为了让我们更好地为您服务，请开启程序相关权限。", "前往开启", new ValueCallback2() {
                            @Override
                            public void onResult(Object obj) {
                                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                activity.startActivity(intent);
                            }
                        });
            }
        }
    };

    /**
     * The request is asynchronous. The outcome arrives in permissionListener, and a rationale
     * dialog is shown if the user has denied before.
     */
    private void requestCameraPermission() {
        AndPermission.with(activity)
                .requestCode(101)
                .permission(new String[]{Manifest.permission.CAMERA})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        ConfirmDialog.getInstance().showTwoButtonDialog(activity, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！"
                                , "取消", "继续", new ValueCallback2() {
                                    @Override
                                    public void onResult(Object obj) {
                                        // The dialog reports the pressed button as an int, which
                                        // is matched against the button ids below.
                                        int id = (int) obj;
                                        switch (id) {
                                            case -1://继续

                                                break;
                                            case -2://取消
                                                rationale.c();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }
                })
                .b();
    }

}
