package com.sybetro.pubmodle.View;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the product screens: sets the layout from getLayoutId, keeps the activity as context,
 * then runs the init hooks in the order init, initPage, initData, initView. A subclass overrides
 * the hook it uses.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected Context context;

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
     * Asks for the camera permission when it is not granted yet.
     */
    protected void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }
}
