/*
 * Shows a popup that offers camera capture or gallery selection, and starts the chosen picker for
 * a result on the host activity with request code FROM_CAMERA or FROM_GALLERY. Construction
 * inflates the layout, wires the three buttons and prepares both intents, including a fresh
 * timestamped file path that the camera is told to write to. Each show method clears the launched
 * flag and dims the host window, and dismissal restores the window. The host checks isLaunched
 * after dismissal to tell a launch from a cancel, and reads getImagePath afterwards to find the
 * captured photo.
 */
package com.sybetro.pubmodle.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.sybetro.pubmodle.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImagePickerPopup extends PopupWindow {
    private View contentView;
    private Button cancelButton;
    private View cameraView;
    private View galleryView;
    private Activity activity;
    private Intent galleryIntent;
    private Intent cameraIntent;
    private String imagePath;
    /**
     * True only between a camera or gallery click and the next show call, so after dismissal it
     * tells whether a picker activity was started or the user backed out.
     */
    private boolean launched;

    /**
     * Request codes passed to startActivityForResult, which the host's onActivityResult compares
     * against to route the result.
     */
    public static final int FROM_CAMERA = 0x1001;
    public static final int FROM_GALLERY = 0x1002;

    public ImagePickerPopup(Activity activity) {
        super();
        this.activity = activity;
        initView();
        initIntents();
        // The host can replace this listener through setOnDismissListener, and a replacement must
        // then restore the window alpha itself.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // 透明度复原
                restoreBackground();
            }
        });
        this.launched = false;
    }

    protected void initView() {
        contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.ssd_web_imgagepicker, null);
        cancelButton = (Button) contentView
                .findViewById(R.id.btn_alert_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cameraView = contentView.findViewById(R.id.view_camera);
        cameraView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchCamera();
            }
        });
        galleryView = contentView.findViewById(R.id.view_gallery);
        galleryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchGallery();
            }
        });

        // Width matches the parent and height wraps the inflated layout. Being focusable and
        // outside-touchable, the popup is dismissed by the back key or a tap outside, which runs
        // the dismiss listener with launched still false.
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Draws a half-transparent black (alpha 0x80 out of 0xFF) behind the layout.
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00,
                0x00, 0x00)));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.h5_popwindow_anim_style);
    }

    /**
     * Builds a path of the form external-storage/webpicker/capture/yyyyMMddHHmmss.png, and mkdirs
     * creates any missing folders with its result ignored. Two calls within the same second return
     * the same name, so a later capture would overwrite the earlier file.
     */
    protected String createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date(System.currentTimeMillis()));
        String imageFileName = timeStamp + ".png";
        File storageDir;
        storageDir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/webpicker/capture");

        storageDir.mkdirs();
        return storageDir.getAbsolutePath() + "/" + imageFileName;
    }

    protected void initIntents() {
        PackageManager pm = activity.getPackageManager();
        // The first activity that answers an image-capture query is pinned as the explicit target.
        // With no match the intent stays implicit, and resolution is left to
        // startActivityForResult.
        Intent getImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> imageCapturApps = pm.queryIntentActivities(getImage,
                PackageManager.MATCH_DEFAULT_ONLY);

        ResolveInfo info = imageCapturApps.isEmpty() ? null : imageCapturApps.get(0);
        cameraIntent = new Intent("openCamera");
        // setAction replaces the action given to the constructor, so the string passed there has
        // no effect.
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output path is fixed here, once per popup instance, so each new popup gets its own
        // file name. getImagePath must be read from the same instance that launched the camera.
        this.setImagePath(createImageFile());
        Uri photoURI = Uri.fromFile(new File(getImagePath()));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        if (info != null) {
            ComponentName name = new ComponentName(
                    info.activityInfo.applicationInfo.packageName,
                    info.activityInfo.name);
            cameraIntent.setComponent(name);
        }

        // This query uses the openable category and the image MIME type only to find a handler.
        // galleryIntent itself receives the handler's component and the GET_CONTENT action, but
        // not the category or the type.
        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
        getContent.addCategory(Intent.CATEGORY_OPENABLE);
        getContent.setType("image/*");
        List<ResolveInfo> imageCapturApps2 = pm.queryIntentActivities(
                getContent, PackageManager.MATCH_DEFAULT_ONLY);
        info = imageCapturApps2.isEmpty() ? null : imageCapturApps2.get(0);

        galleryIntent = new Intent("openGallery");
        if (info != null) {
            ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName,
                    info.activityInfo.name);
            galleryIntent.setComponent(name);
        }
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Reset after showing, so a popup reused after an earlier launch starts out as not
        // launched.
        this.launched = false;
        dimBackground();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        this.launched = false;
        dimBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        this.launched = false;
        dimBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        this.launched = false;
        dimBackground();
    }

    /**
     * Changes the alpha of the whole host window, not just the area behind the popup; 0.5 halves
     * its opacity.
     */
    public void dimBackground() {
        // 背景改暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    public void restoreBackground() {
        // 透明度复原
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    protected void launchCamera() {
        // The flag must be set before dismiss, because dismiss runs the dismiss listener at once
        // and that listener checks the flag to decide whether to report a cancel.
        this.launched = true;
        activity.startActivityForResult(cameraIntent, FROM_CAMERA);
        dismiss();
    }

    protected void launchGallery() {
        this.launched = true;
        activity.startActivityForResult(galleryIntent, FROM_GALLERY);
        dismiss();
    }

    public boolean isLaunched() {
        return launched;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
