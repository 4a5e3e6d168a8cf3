/*
 * Full-screen capture screen that reads a file path, file name and capture state from its
 * launching Intent and hands the path, name and this activity to the shared CameraController
 * singleton. The state picks the prompt text, its rotation and which camera opens. Each capture
 * first sends a state-specific tag through ProductLauncher.emptyStub, then asks the controller for
 * a picture with this activity as the ResultCallback. A successful result returns the saved path
 * to the caller and closes the screen. A failed result only re-enables the capture button.
 */
package com.sybetro.pubmodle.ProductModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.RotateTextView;
import com.sybetro.pubmodle.View.SSDMyCameraView.SSDMaskSurfaceView;
import com.sybetro.pubmodle.View.SSDMyCameraView.CameraController;
import com.sybetro.pubmodle.View.SSDMyCameraView.ResultCallback;
import com.sybetro.pubmodle.config.ProductLauncher;

public class CameraActivity extends Activity implements View.OnClickListener, ResultCallback {
    private ImageView toggleCameraButton;
    private ImageView captureButton;
    private View focusView;
    private ImageView backButton;
    private ImageView flashButton;

    private SSDMaskSurfaceView maskView;
    private RotateTextView contentText;
    /**
     * Both references point to this activity; context is the one passed to
     * ProductLauncher.emptyStub.
     */
    private CameraActivity activity;
    private Context context;

    private int captureWidth = 0;
    private int toggleWidth = 0;

    /**
     * Holds the Intent's "state" extra (0 when absent); it is read again in takePhoto to choose
     * the capture tag.
     */
    private int captureState = 0;

    /**
     * Starts at -1 so the first toggleCamera call yields camera 0.
     */
    private int cameraId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceIds.LayoutRes.ssd_view_find_camera);

        toggleCameraButton = (ImageView) findViewById(ResourceIds.IdRes.bnToggleCamera);
        captureButton = (ImageView) findViewById(ResourceIds.IdRes.bnCapture);
        backButton = (ImageView) findViewById(ResourceIds.IdRes.img_camera_back);
        flashButton = (ImageView) findViewById(ResourceIds.IdRes.img_camera_flash);
        focusView = findViewById(ResourceIds.IdRes.viewFocuse);

        maskView = (SSDMaskSurfaceView) findViewById(ResourceIds.IdRes.surface_view);
        contentText = (RotateTextView) findViewById(ResourceIds.IdRes.tv_show_content);

        String filePath = getIntent().getStringExtra("filepath");
        String fileName = getIntent().getStringExtra("filename");
        // Path, name and activity are set on the controller before layoutPreview, because
        // applyState inside it may open the camera.
        CameraController.getInstance().setFilePath(filePath);
        CameraController.getInstance().setFileName(fileName);


        CameraController.getInstance().setActivity((Activity) this);
        bindListeners();
        layoutPreview();


    }

    private void layoutPreview() {
        //全屏展示，高度==屏幕高度
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        toggleCameraButton.measure(screenWidth, screenHeight);
        captureButton.measure(screenWidth, screenHeight);
        // The capture button width sizes the mask; for example, a 1920-pixel-high screen with a
        // 200-pixel button gives a second bound of 1920 - 500 = 1420 and a first bound of 1420 * 2
        // / 3 = 946 after integer division.
        captureWidth = captureButton.getMeasuredWidth();
        toggleWidth = toggleCameraButton.getMeasuredWidth();


        //背景遮罩高度
        maskView.setMaskBounds((screenHeight - captureWidth * 5 / 2) * 2 / 3,
                screenHeight - captureWidth * 5 / 2,
                screenWidth, screenHeight);

        // Runs after the mask bounds are set, so the camera opens with the overlay already sized.
        applyState();


    }

    private void applyState(){
        // States 1 and 2 open camera 1 with the toggle hidden, state 3 opens camera 0 through
        // toggleCamera, and any other value opens no camera here.
        captureState = getIntent().getIntExtra("state",0);
        switch (captureState){
            case 1:
                contentText.setText("请将身份证边缘对齐边框");
                contentText.setDegrees(90);
                toggleCameraButton.setVisibility(View.GONE);
                CameraController.getInstance().openCamera(this, 1, false);
                break;
            case 2:
                contentText.setText("请将身份证边缘对齐边框");
                contentText.setDegrees(90);
                toggleCameraButton.setVisibility(View.GONE);
                CameraController.getInstance().openCamera(this, 1, false);
                break;
            case 3:
                // With cameraId still -1, this opens camera 0, and the toggle button stays visible
                // for switching.
                toggleCamera();
                contentText.setText("手持身份证拍摄");
                contentText.setDegrees(360);
                break;
            default:
                contentText.setText("");
                contentText.setDegrees(0);
                break;
        }

    }

    private void bindListeners() {
        toggleCameraButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        focusView.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("flash_mode--", CameraController.getInstance().getFlashMode());

                // Only the exact strings "off" and "on" switch the mode and icon; any other
                // reported mode leaves both unchanged.
                if(CameraController.getInstance().getFlashMode().equals("off"))
                {

                    flashButton.setImageDrawable(getResources().getDrawable(ResourceIds.DrawableIds.camera_flash_on));
                    CameraController.getInstance().setFlashMode(CameraController.FlashMode.ON);

                } else if(CameraController.getInstance().getFlashMode().equals("on")){
                    flashButton.setImageDrawable(getResources().getDrawable(ResourceIds.DrawableIds.camera_flash_off));
                    CameraController.getInstance().setFlashMode(CameraController.FlashMode.OFF);
                }
            }
        });
    }

    @Override
    public void onResult(boolean b, String data) {
        // On false the capture button is enabled again so the user can retry.
        if(b){
            Intent intent = new Intent();
            // The saved path goes back under the key "filePath", which is spelled differently from
            // the incoming "filepath" extra.
            intent.putExtra("filePath", data);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            captureButton.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from a child started with request code 100 is passed up without data and
        // closes this screen as well.
        if(requestCode == 100 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {


        // Only toggle, capture and focus are routed here, since back and flash have their own
        // listeners.
        int vid = v.getId();
        if (vid == ResourceIds.IdRes.bnToggleCamera) {
            toggleCamera();
        } else if (vid == ResourceIds.IdRes.bnCapture) {
            takePhoto();
        } else if (vid == ResourceIds.IdRes.viewFocuse) {
            focusCamera();
        }
    }

    private void takePhoto() {

        // For state 0 or any unlisted state the type stays empty, so the tag ends with a bare
        // hyphen.
        String type = "";
        switch (captureState){
            case 1:
                type = "back-ps";
                break;
            case 2:
                type = "front-ps";
                break;
            case 3:

                type = "selfie-ps";
                break;
        }
        PubManager pubManager = PubManager.getInstance();
        // For example, state 2 sends "91-name-" followed by the org id and "-front-ps".
        ProductLauncher.emptyStub(context, "91-name-" + pubManager.getOrgId() + "-" +type);
        // Blocks a second takePicture until a failed result or onResume enables the button again.
        captureButton.setEnabled(false);
        CameraController.getInstance().takePicture((ResultCallback) this);

    }

    private void toggleCamera() {
        // Alternates between 0 and 1 and reopens the controller on the new id each time.
        cameraId = (cameraId == 0) ? 1 : 0;
        CameraController.getInstance().openCamera(this, cameraId, false);
    }

    private void focusCamera() {
        CameraController.getInstance().focus(focusView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen enables capture again even if an earlier takePicture never
        // reported back.
        captureButton.setEnabled(true);
    }



}
