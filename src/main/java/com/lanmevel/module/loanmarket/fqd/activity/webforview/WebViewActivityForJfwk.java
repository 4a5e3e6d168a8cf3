/*
 * Hosts a BridgeWebView that loads the url and shows the title passed as Intent extras. Toolbar
 * buttons close the screen or move back and forward through the web history. The Back key steps
 * back through pages before falling through to normal handling. Activity results are offered to
 * FileChooserManager.
 */
package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.e;
import com.lanmevel.module.jsbridgenox5.BridgeWebView;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.quickloan.view.FileChooserManager;
import com.lanmevel.module.loanmarket.quickloan.view.ImagePickerPopup;

public class WebViewActivityForJfwk extends Activity {

    /**
     * Filled from Intent extras in onCreate. getStringExtra returns null when an extra is absent.
     */
    public String title="";
    public String url="";
    View tempView;

    private ImagePickerPopup dialog = null;

    @Override
    @TargetApi(value = 21)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // FileChooserManager decides whether the result belongs to a pending file choice and
        // reports whether it consumed it.
        if (FileChooserManager.getInstance().onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.lm_web_view_activity);
        // 视图需先初始化，下面会用到 tempView
        initViews();
        // This must run after initViews, because titleView and webView are only assigned there.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        webView.loadUrl(url);
        if (e.d()) {
            e.a(this).a().a(true).b();
            tempView.setVisibility(View.GONE);
        } else {
            e.a(this).a(ResourceIds.ColorRes.white).b(true).a(false).a(0.3f).b();
        }

    }

    BridgeWebView webView;
    TextView titleView, closeButton, backButton,nextButton;

    RelativeLayout imageLayout;

    private void initViews() {

        webView = findViewById(ResourceIds.IdRes.web_view);
        titleView = findViewById(ResourceIds.IdRes.center);
        imageLayout = findViewById(ResourceIds.IdRes.img_gone);
        tempView = findViewById(ResourceIds.IdRes.view_temp);
        closeButton = findViewById(ResourceIds.IdRes.close);
        backButton = findViewById(ResourceIds.IdRes.goback);
        nextButton=findViewById(ResourceIds.IdRes.goNext);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history left, this button closes the screen like the close button.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    closeActivity();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no forward history.
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });




    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Returning true consumes the key, so the activity is not finished while pages remain.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the soft keyboard before finishing so it does not stay open after the window closes.
     */
    private void closeActivity() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // A focused view is needed to supply the window token. With no focus, the hide step is
        // skipped.
        if (imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        finish();
    }


}
