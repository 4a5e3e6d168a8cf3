/*
 * Shows a bottom popup offering camera, gallery and cancel, dims the host activity while it is
 * shown, and starts the matching picker activity for a result. The constructor builds both intents
 * up front. The camera intent carries a timestamped output path kept in imagePath, which the host
 * reads after request 4097 returns; the gallery intent answers request 4098. A camera tap first
 * checks the CAMERA permission and, if it is missing, runs a permission request whose success
 * listener launches the same intent. The launching flag is set just before a picker starts and
 * cleared whenever the popup is shown again.
 */
package com.lanmevel.module.loanmarket.quickloan.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.callback.ValueCallback2;
import com.lanmevel.module.loanmarket.fqd.util.DeviceInfo2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 底部拍照选择弹窗
 */

@SuppressLint("NewApi")
public class ImagePickerPopup extends PopupWindow {
    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 相机按钮
     */
    private View cameraView;
    /**
     * Host activity; it receives the startActivityForResult calls, and its window alpha is changed
     * for dimming.
     */
    private Activity activity;

    /**
     * 图库按钮
     */
    private View galleryView;
    /**
     * 当前显示view
     */
    private View contentView;
    /**
     * Built once in initIntents, so every capture started from this popup instance targets the
     * same output path.
     */
    private Intent cameraIntent;
    private Intent galleryIntent;
    /**
     * Absolute path the camera is asked to write to, set once during construction; the host reads
     * it through getImagePath after a 4097 result.
     */
    private String imagePath;
    /**
     * True from just before a picker activity starts until the popup is shown again.
     */
    private boolean launching;

    public ImagePickerPopup(Activity activity) {
        this.activity = activity;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        this.initView();
        this.initIntents();
        // Every dismissal path (cancel button, outside touch, or launching a picker) restores the
        // window alpha here.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ImagePickerPopup.this.restoreBackground();
            }
        });
        launching = false;
    }

    /**
     * 初始化布局控件
     */
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(ResourceIds.LayoutRes.lm_web_imgagepicker, null);
        cancelButton = (Button) contentView.findViewById(ResourceIds.IdRes.btn_alert_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cameraView = contentView.findViewById(ResourceIds.IdRes.view_camera);
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCameraClick();
            }
        });
        galleryView = contentView.findViewById(ResourceIds.IdRes.view_gallery);
        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryClick();
            }
        });
        this.setContentView(contentView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background drawable together with outside touch lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(ResourceIds.StyleRes.h5_popwindow_anim_style);
    }

    /**
     * 创建用于拍照图片的文件名
     *
     * @return 文件名
     */
    protected String createImageFile() {
        //生成图片文件名
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        // The pattern yields 14 digits, so the name is those digits plus ".png"; two captures
        // within the same second would share a name.
        String imageFileName = timeStamp + ".png";
        //拼接新建文件所需的路径
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/webpicker/capture");
        file.mkdirs();

        // Result has the form <external storage root>/webpicker/capture/<timestamp>.png.
        return file.getAbsolutePath() + "/" + imageFileName;
    }

    /**
     * 初始化Intent
     */
    protected void initIntents() {
        PackageManager pm = activity.getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera apps are resolved so the intent can be pinned to one component instead of
        // going through a chooser.
        List<ResolveInfo> info = pm.queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Uses the first activity that answers the capture intent. If no camera app matches,
        // the intent is left unpinned.
        ResolveInfo res = info.isEmpty() ? null : info.get(0);
        cameraIntent = new Intent("openCamera");
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        this.setImagePath(this.createImageFile());
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = DeviceInfo2.getFileProviderAuthority(LoanMarketManager.getInstance().getContext());
            outputUri = FileProvider.getUriForFile(activity, "" + authority, new File(getImagePath()));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            outputUri = Uri.fromFile(new File(getImagePath()));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        if (res != null) {
            ActivityInfo ai = res.activityInfo;
            cameraIntent.setComponent(new ComponentName(ai.applicationInfo.packageName, ai.name));
        }
        // This typed, openable query intent is used only to find a component. The launched
        // galleryIntent carries the GET_CONTENT action and that component, but no type or
        // category.
        Intent galleryIntentTemp = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntentTemp.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntentTemp.setType("image/*");
        List<ResolveInfo> infoList = pm.queryIntentActivities(galleryIntentTemp, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo galleryRes = infoList.isEmpty() ? null : infoList.get(0);
        // Same first-match pinning as the camera; with no match, only the action is set.
        galleryIntent = new Intent("openGallery");
        if (galleryRes != null) {
            ActivityInfo galleryInfo = galleryRes.activityInfo;
            galleryIntent.setComponent(new ComponentName(galleryInfo.applicationInfo.packageName, galleryInfo.name));
        }
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
    }

    /**
     * Each overridden show variant lets the superclass show the popup first, then clears launching
     * and dims the host window.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        launching = false;
        this.dimBackground();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        launching = false;
        this.dimBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        launching = false;
        this.dimBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        launching = false;
        this.dimBackground();
    }

    /**
     * 显示弹出窗时，背景色设置
     */
    public void dimBackground() {
        final WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        // Alpha 0.5 makes the whole activity window half transparent behind the popup;
        // restoreBackground sets it back to 1.0.
        params.alpha = 0.5f;
        this.activity.getWindow().setAttributes(params);
    }

    /**
     * 恢复背景色
     */
    public void restoreBackground() {
        final WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        this.activity.getWindow().setAttributes(params);
    }

    /**
     * With CAMERA already granted, the intent starts at once with request 4097. Otherwise the
     * permission flow runs, and its success listener launches the same intent with the same code.
     */
    protected void onCameraClick() {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
            // launching is set before dismiss, so it is already true when the dismiss listener
            // runs and while the picker is open.
            launching = true;
            this.activity.startActivityForResult(this.cameraIntent, 4097);
            this.dismiss();
        }else{
            requestCameraPermission();
        }
    }

    protected void onGalleryClick() {
        launching = true;
        // No runtime permission is checked for the gallery; its result comes back under 4098.
        this.activity.startActivityForResult(this.galleryIntent, 4098);
        this.dismiss();
    }

    public boolean isLaunching() {
        return launching;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    private void requestCameraPermission() {
        // The 4099 given here is the code that permissionListener.onSucceed acts on before it
        // launches the camera.
        com.yanzhenjie.permission.a_2.a(activity)
                .b(4099)
                .b(new String[]{Manifest.permission.CAMERA})
                .b(permissionListener)
                .a(new com.yanzhenjie.permission.j() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final com.yanzhenjie.permission.h rationale) {
                        // Only the negative button ("继续") reaches rationale.c(); the positive
                        // button ("取消") does nothing beyond closing the dialog.
                        ConfirmDialog.getInstance().showTwoButtonDialog(activity,"您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！",
                                "取消", "继续", new ValueCallback2() {
                            @Override
                            public void onResult(Object results) {
                                // The dialog reports the pressed button as a boxed int, which is
                                // compared against the DialogInterface button constants.
                                switch ((int) results) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        rationale.c();
                                        break;
                                }
                            }
                        });
                    }
                }).b();
    }

    /**
     * This listener is passed into the permission request above.
     */
    private com.yanzhenjie.permission.d permissionListener = new com.yanzhenjie.permission.d() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            switch (requestCode) {
                // Only 4099 is handled; granting it launches the camera exactly as onCameraClick
                // does when the permission is already held.
                case 4099: {
                    launching = true;
                    activity.startActivityForResult(cameraIntent, 4097);
                    dismiss();
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A denial of 4099 is not requested again here; the next camera tap asks again. The
            // settings dialog below may appear for the same denial.
            if (com.yanzhenjie.permission.a_2.a(activity, deniedPermissions)) {
                ConfirmDialog.getInstance().showSingleButtonDialog(activity, "", "为了让我们更好地为您服务，请开启程序相关权限。",
                        "前往开启", new ValueCallback2() {
                    @Override
                    public void onResult(Object results) {
                        // The "package:" Uri built from this app's package name makes the settings
                        // action open this app's details page, where the user can grant the
                        // permission by hand.
                        final Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    };

}
