/*
 * Forwards straight to WelcomeActivity and finishes itself, so it leaves no entry behind in the
 * back stack.
 */
package com.xn.ppcredit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }
}
