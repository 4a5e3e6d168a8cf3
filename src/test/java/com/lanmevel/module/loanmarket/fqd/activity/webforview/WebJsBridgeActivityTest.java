package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lanmevel.module.jsbridgenox5.BridgeWebView;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.xn.ppcredit.TestProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebJsBridgeActivityTest {

    /** The media provider Android asks to turn the photo's file uri into a content uri. */
    public static class MediaScanner extends TestProvider {
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
    }

    private static void post(WebView webView, String message) {
        ((BridgeWebView.NativeSide) shadowOf(webView).getJavascriptInterface("jsbridgenox5")).postMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageHandlersShieldBackTakeAPhotoAndClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Intent start = new Intent(app, WebJsBridgeActivity.class).putExtra("url", "https://api.loanmarket.example/h5/guide.html");
        ActivityController<WebJsBridgeActivity> controller = Robolectric.buildActivity(WebJsBridgeActivity.class, start).setup();
        WebJsBridgeActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://api.loanmarket.example/h5/guide.html", shadowOf(webView).getLastLoadedUrl());

        // The page asks that back be shielded: the back key and the back button no longer leave.
        post(webView, "{\"handlerName\":\"backToFrontPageNativeCallBack\",\"data\":{\"isShielded\":\"1\"}}");
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.findViewById(R.id.goback).performClick();
        assertFalse(activity.isFinishing());

        // The page asks for the camera: the photo taken comes back to the page as base64.
        post(webView, "{\"handlerName\":\"showNativeCamera\",\"data\":{},\"callbackId\":\"cb1\"}");
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3884FF);
        try (FileOutputStream out = new FileOutputStream(MediaScanner.scanned)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        long end = System.currentTimeMillis() + 5000;
        String js = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains("imageBase64")) break;
            Thread.sleep(50);
        }
        assertTrue(js, js.contains("cb1") && js.contains("imageBase64") && js.contains("调用相机成功"));

        post(webView, "{\"handlerName\":\"closeNativePage\"}");
        assertTrue(activity.isFinishing());
    }
}
