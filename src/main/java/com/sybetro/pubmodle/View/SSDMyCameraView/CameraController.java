package com.sybetro.pubmodle.View.SSDMyCameraView;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import com.lanmevel.module.loanmarket.fqd.view.cameraview.ResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The one camera behind the capture screens (CameraActivity with SSDMaskSurfaceView, and the loan
 * market's InHandPhotoActivity with its MaskSurfaceView): opens the camera of the chosen type,
 * shows its preview on the mask view's surface, focuses, switches the flash, and writes the
 * picture it takes to filePath/fileName, whose path goes back through the result callback.
 */
public class CameraController {

    /** Flash modes, by the camera parameter value each stands for. */
    public enum FlashMode {
        ON(Camera.Parameters.FLASH_MODE_ON), OFF(Camera.Parameters.FLASH_MODE_OFF);

        private final String value;

        FlashMode(String value) {
            this.value = value;
        }
    }

    private static CameraController instance;

    private Camera camera;
    private int cameraType;
    private SurfaceHolder holder;
    private View maskView;
    private Activity activity;
    private String filePath;
    private String fileName;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    private CameraController() {
    }

    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The camera the next preview opens when none is open yet. */
    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    /** The mask view whose surface shows the preview; it is redrawn when the surface changes. */
    public void bindMaskView(View maskView) {
        this.maskView = maskView;
    }

    /** The loan market's name for bindMaskView. */
    public void init(View maskView) {
        bindMaskView(maskView);
    }

    /**
     * Opens camera cameraType (closing the one open before) with the flash on or off, and starts
     * its preview once the surface is there.
     */
    public void openCamera(Activity activity, int cameraType, boolean flashOn) {
        this.activity = activity;
        this.cameraType = cameraType;
        release();
        flashMode = flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        try {
            camera = Camera.open(cameraType);
            applyFlash();
            startPreview();
        } catch (RuntimeException e) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    /** The loan market's name for openCamera. */
    public void switchCamera(Activity activity, int cameraType, boolean flashOn) {
        openCamera(activity, cameraType, flashOn);
    }

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height,
                                 int screenWidth, int screenHeight, Context context) {
        this.holder = holder;
        if (camera == null) {
            openCamera(activity, cameraType, Camera.Parameters.FLASH_MODE_ON.equals(flashMode));
        } else {
            startPreview();
        }
        if (maskView != null) {
            maskView.postInvalidate();
        }
    }

    public void onSurfaceDestroyed() {
        release();
        holder = null;
    }

    /** Stops the preview and frees the camera. */
    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(FlashMode mode) {
        flashMode = mode.value;
        applyFlash();
    }

    /** Focuses the open camera; the focus view is where the user tapped. */
    public void focus(View focusView) {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }

    /**
     * Takes a picture with the open camera and writes it to filePath/fileName; the callback gets
     * true with the file's path, or false with the reason.
     */
    public void takePicture(final ResultCallback callback) {
        if (camera == null) {
            callback.onResult(false, "camera not open");
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                File file = new File(filePath, fileName);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    callback.onResult(false, e.getMessage());
                    return;
                }
                callback.onResult(true, file.getAbsolutePath());
            }
        });
    }

    public void takePicture(final ResultListener listener) {
        takePicture(new ResultCallback() {
            @Override
            public void onResult(boolean isOK, String message) {
                listener.onResult(isOK, message);
            }
        });
    }

    private void applyFlash() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview() {
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            if (activity != null && activity.getResources().getConfiguration().orientation
                    == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                camera.setDisplayOrientation(90);
            }
            camera.startPreview();
        } catch (IOException e) {
            release();
        }
    }
}
