/*
 * Shows a web page whose url and title come from the launching intent, inside the layout's bridge
 * web view. initData loads the url only while a network connection is reported, and hides the view
 * when no url was given. The action bar's back area finishes the activity.
 */
package com.xn.ppcredit.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.WebBinding;
import com.xn.ppcredit.ui.BaseActivity;
import com.xn.ppcredit.utils.NetWorkUtils;

public class WebViewActivity extends BaseActivity {

    WebBinding binding;
    private String webUrl;
    private Intent intent;
    private String title;
    @Override
    public void initView() {

        //初始化布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_js);
        binding.bridgeWebView.setWebChromeClient(new WebChromeClient());


    }


    @Override
    public void initData() {
        intent = getIntent();
        webUrl = intent.getStringExtra("url");
        title = getIntent().getStringExtra("title");
        binding.webActionBar.centerText.setText(title);
        // When offline, nothing is loaded and the view stays visible but empty; this activity does
        // not retry when the connection returns.
        if (NetWorkUtils.isNetworkConnected(this)) {
            binding.bridgeWebView.loadUrl(webUrl);
        }

        if (TextUtils.isEmpty(webUrl)) {
            binding.bridgeWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        //返回事件
        binding.webActionBar.backLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }
}
