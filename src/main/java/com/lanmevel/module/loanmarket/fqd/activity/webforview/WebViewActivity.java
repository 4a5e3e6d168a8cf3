package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.fqd.activity.wealth.WealthUtil;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;

/**
 * The loan market's H5 page: shows "url" under "title" (or the page's own title). An H5 product
 * detail ("productMsgDetail") gets an apply button that opens the product, unless "rightOpen" is
 * false.
 */
public class WebViewActivity extends Activity {
    private WebView webView;
    private TextView titleView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.lm_web_view_activity);
        webView = (WebView) findViewById(ResourceIds.IdRes.web_view);
        titleView = (TextView) findViewById(ResourceIds.IdRes.center);
        TextView applyButton = (TextView) findViewById(ResourceIds.IdRes.goNext);

        String title = getIntent().getStringExtra("title");
        titleView.setText(title == null ? "" : title);
        final ProductMsgDetail product = (ProductMsgDetail) getIntent().getSerializableExtra("productMsgDetail");
        if (product != null && getIntent().getBooleanExtra("rightOpen", true)) {
            applyButton.setText("立即申请");
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WealthUtil.openIfLoggedIn(WebViewActivity.this, product);
                }
            });
        } else {
            applyButton.setVisibility(View.GONE);
        }
        findViewById(ResourceIds.IdRes.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ResourceIds.IdRes.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("title")) && !TextUtils.isEmpty(pageTitle)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
