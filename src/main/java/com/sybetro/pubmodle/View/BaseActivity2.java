package com.sybetro.pubmodle.View;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sybetro.pubmodle.ProductModel.OcrInformation.OrientationCallback;

/**
 * Base of the product screens: sets the layout from getLayoutId, keeps the activity as context,
 * then runs the init hooks in the order init, initPage, initData, initView. A subclass overrides
 * the hook it uses.
 */
public abstract class BaseActivity2 extends Activity {

    private static final int PERMISSION_REQUEST = 100;

    protected Context context;
    private OrientationCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        init();
        initPage();
        initData();
        initView();
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initPage() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    /**
     * Asks for the permissions not granted yet; the callback gets true once all are granted, false
     * when one is refused.
     */
    protected void requestCameraPermission(String[] permissions, OrientationCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = callback;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
                return;
            }
        }
        callback.onOrientationChosen(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        OrientationCallback callback = permissionCallback;
        permissionCallback = null;
        callback.onOrientationChosen(granted);
    }
}
