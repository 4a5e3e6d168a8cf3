package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lanmevel.module.loanmarket.loanhome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InHandPhotoActivityTest {

    @Test
    public void capturesThePhotoIntoTheGivenFileAndReturnsItsPath() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
        }
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "inhand");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InHandPhotoActivity.class)
                .putExtra("filepath", dir.getPath()).putExtra("filename", "hand.jpg");
        InHandPhotoActivity activity = Robolectric.buildActivity(InHandPhotoActivity.class, start).setup().get();

        // The preview surface appears: the front camera (type 1) opens on it.
        SurfaceView surface = (SurfaceView) ((ViewGroup) activity.findViewById(R.id.surface_view)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
        }
        activity.findViewById(R.id.bnToggleCamera).performClick();
        activity.findViewById(R.id.bnCapture).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File photo = new File(dir, "hand.jpg");
        assertEquals(photo.getAbsolutePath(), shadow.getResultIntent().getStringExtra("filePath"));
        assertTrue(photo.exists());
    }
}
