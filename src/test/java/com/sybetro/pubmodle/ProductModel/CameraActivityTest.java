package com.sybetro.pubmodle.ProductModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;

import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.SSDMyCameraView.CameraController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

/** The capture screen on Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraActivityTest {

    private static CameraActivity open(File dir, int state) {
        Intent intent = new Intent().putExtra("filepath", dir.getPath()).putExtra("filename", "card.jpg")
                .putExtra("state", state);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    @Test
    public void theCardCameraTakesThePictureToTheGivenPath() {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cam");
        CameraActivity a = open(dir, 2);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        a.findViewById(R.id.img_camera_flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, CameraController.getInstance().getFlashMode());
        a.findViewById(R.id.bnCapture).performClick();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("filePath");
        assertEquals(new File(dir, "card.jpg").getAbsolutePath(), path);
        assertTrue(new File(path).isFile());
    }

    @Test
    public void theHandHeldPhotoSwitchesBetweenBothCameras() {
        CameraActivity a = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "hand"), 3);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        a.findViewById(R.id.bnToggleCamera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        a.findViewById(R.id.bnToggleCamera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void withoutAStateNoCameraOpensAndNothingIsReturned() {
        CameraController.getInstance().release();
        CameraActivity a = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none"), 0);
        a.findViewById(R.id.bnCapture).performClick();
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.bnCapture).isEnabled());
    }
}
