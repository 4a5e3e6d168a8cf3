/*
 * Runs a full-screen camera screen for a handheld photo through the shared CameraController
 * singleton. onCreate sets up the layout and passes the controller the intent's "filepath" and
 * "filename" extras and this activity, then binds clicks and sizes the mask over the preview. A
 * capture tap disables the button and calls takePicture with this activity as ResultListener.
 * onResult then either returns the saved path with RESULT_OK or re-enables the button so the user
 * can retry. The toggle flips cameraType between 1 and 0 and asks the controller to switch.
 */
package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybetro.pubmodle.View.RotateTextView;
import com.welvarex.utils.Util;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.util.StatusBarUtil;
import com.sybetro.pubmodle.View.SSDMyCameraView.CameraController;
import com.lanmevel.module.loanmarket.fqd.view.cameraview.MaskSurfaceView;
import com.lanmevel.module.loanmarket.fqd.view.cameraview.ResultListener;

/**
 * @类名称: InHandPhotoActivity
 * @类描述: 手持拍照
 */
public class InHandPhotoActivity extends Activity implements View.OnClickListener, ResultListener {

    private ImageView toggleCameraButton;
    private ImageView captureButton;
    private View focusView;
    private MaskSurfaceView surfaceView;
    /**
     * Starts at 1 to match setCameraType(1) in onCreate, and toggleCamera flips it between 1 and
     * 0.
     */
    private int cameraType = 1;

    /**
     * Filled from measure() in initSurface.
     */
    private int captureButtonWidth = 0;
    private int toggleButtonWidth = 0;
    private Context context;
    private InHandPhotoActivity activity;

    private RotateTextView contentText;
    private LinearLayout headerLayout;
    private ImageView backButton;

    private int stateFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置显示内容
        setContentView(R.layout.lm_activity_in_hand_photo);
        // Must run after setContentView, since findViewById searches the inflated layout, and
        // bindClicks and initSurface read these fields.
        assignViews();

        // Both extras are null when absent and are handed to the controller unchanged.
        String filepath = getIntent().getStringExtra("filepath");
        String filename = getIntent().getStringExtra("filename");
        StatusBarUtil.setStatusBar(InHandPhotoActivity.this);
        // The controller is a shared singleton, so these settings replace whatever an earlier
        // screen set, including the activity it reports to.
        CameraController.getInstance().setCameraType(1);
        CameraController.getInstance().setFilePath(filepath);
        CameraController.getInstance().setFileName(filename);
        CameraController.getInstance().setActivity(InHandPhotoActivity.this);

        // Views must already be assigned here, because both calls dereference them.
        bindClicks();
        initSurface();
    }


    private void initSurface() {
        headerLayout.getHeight();
        Display d = getWindowManager().getDefaultDisplay();
        // Screen size in pixels, used both for measuring the buttons and for placing the mask.
        int screenWidth = d.getWidth();
        int screenHeight = d.getHeight();

        // Measuring before layout makes getMeasuredWidth usable below, since no layout pass has
        // run yet in onCreate.
        toggleCameraButton.measure(screenWidth, screenHeight);
        captureButton.measure(screenWidth, screenHeight);

        captureButtonWidth = captureButton.getMeasuredWidth();
        toggleButtonWidth = toggleCameraButton.getMeasuredWidth();

        // The mask is 297 by 310 dp, converted to pixels for this display, and is positioned
        // against the full screen size.
        surfaceView.setMaskSize(Util.dip2px(context, 297), Util.dip2px(context, 310), screenWidth, screenHeight);
        StatusBarUtil.setStatusBar(InHandPhotoActivity.this);
    }

    private void assignViews() {
        toggleCameraButton = (ImageView) findViewById(R.id.bnToggleCamera);
        captureButton = (ImageView) findViewById(R.id.bnCapture);
        backButton = (ImageView) findViewById(R.id.img_camera_back);
        focusView = (View) findViewById(R.id.viewFocuse);
        surfaceView = (MaskSurfaceView) findViewById(R.id.surface_view);
        contentText = (RotateTextView) findViewById(R.id.tv_show_content);
        headerLayout = (LinearLayout) findViewById(R.id.ll_header);

    }


    private void bindClicks() {
        toggleCameraButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        focusView.setOnClickListener(this);
        // Finishing without setResult returns RESULT_CANCELED to the caller, with no data.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResult(boolean success, String filePath) {
        // On success, the caller receives the path in the "filePath" extra.
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("filePath", filePath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // A failed capture re-enables the button that capturePhoto disabled, so another
            // attempt is possible.
            captureButton.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 100 finishes this screen with RESULT_OK, but no "filePath"
        // extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These ids come from the com.sybetro.pubmodle R class, while assignViews used this
        // module's R, so dispatch depends on the two sets of values being equal.
        if (id == com.sybetro.pubmodle.R.id.bnToggleCamera) {
            toggleCamera();

        } else if (id == com.sybetro.pubmodle.R.id.bnCapture) {
            capturePhoto();

        } else if (id == com.sybetro.pubmodle.R.id.viewFocuse) {
            focusCamera();

        }

    }

    private void capturePhoto() {

        // Disabling first blocks a second takePicture while one is pending, and onResult or
        // onResume turns the button back on.
        captureButton.setEnabled(false);
        CameraController.getInstance().takePicture(this);

    }

    private void toggleCamera() {
        // 1 - 1 gives 0 and 1 - 0 gives 1, so repeated taps alternate between the two values.
        cameraType = 1 - cameraType;
        CameraController.getInstance().switchCamera(InHandPhotoActivity.this, cameraType, false);
    }


    private void focusCamera() {
        CameraController.getInstance().focus(focusView);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume re-enables capture, so returning from an interruption does not leave the
        // button stuck off.
        captureButton.setEnabled(true);

    }
}
