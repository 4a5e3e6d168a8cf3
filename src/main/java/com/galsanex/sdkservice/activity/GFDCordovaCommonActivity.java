/*
 * Shows a gateway page in a pull-to-refresh web view under a header tinted with the task's
 * colours. readIntent takes the page URL, title and cancel flag from the launching intent.
 * initPage wires the views, web clients and JS bridge, then loads the URL. originalUrl follows
 * every page start, so the refresh button, the error page and a new intent all reload the latest
 * address. Back, from either the header button or the key, first posts a task cancel when the flag
 * is set, then finishes.
 */
package com.galsanex.sdkservice.activity;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.resources.ResourceIds;
import com.galsanex.sdkservice.ApiConfig;
import com.galsanex.sdkservice.GFDService;
import com.galsanex.sdkservice.activity.base.BaseWebActivity;
import com.galsanex.sdkservice.bridge.RequestQueueHolder;
import com.galsanex.sdkservice.bridge.ResponseHolder;
import com.galsanex.sdkservice.js.JsBridgeLoader;
import com.galsanex.sdkservice.listener.StartRequest;
import com.galsanex.treefinancetools.ToastUtils;
import com.galsanex.treefinancetools.ViewUtils;
import com.galsanex.treefinancetools.web.BaseWebChromeClient;
import com.galsanex.treefinancetools.webview.BaseWebView;
import com.galsanex.treefinancetools.web.BaseWebViewClient;
import com.galsanex.treefinancetools.pulltorefresh.PullToRefreshBase;
import com.galsanex.treefinancetools.pulltorefresh.PullToRefreshWebView;

import java.util.HashMap;

public class GFDCordovaCommonActivity extends BaseWebActivity {

    TextView titleView;
    ImageButton operationButton;
    ImageButton backButton;
    RelativeLayout headerLayout;

    ProgressBar progressBar;
    PullToRefreshWebView refreshWebView;
    View shadeView;


    String title;
    /**
     * Set from the needCancelTask extra; when true, leaving the page posts /task/cancel first.
     */
    boolean cancelTaskOnExit;

    /**
     * A null intent falls back to the one that started the activity; onNewIntent passes its own so
     * that a reused activity shows the new URL.
     */
    protected void readIntent(Intent intent) {
        if (intent == null) {
            intent = this.getIntent();
        }
        if (intent == null) {
            return;
        }
        cancelTaskOnExit = intent.getBooleanExtra("needCancelTask", false);
        title = intent.getStringExtra("cordova_title");
        originalUrl = intent.getStringExtra("cordova_load_url");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        webView.loadUrl(originalUrl);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        operationButton = (ImageButton) findViewById(ResourceIds.IdRes.ibtn_operation);
        backButton = (ImageButton) findViewById(ResourceIds.IdRes.ibtn_back);
        titleView = (TextView) findViewById(ResourceIds.IdRes.tv_title);
        headerLayout = (RelativeLayout)findViewById(ResourceIds.IdRes.llyt_header);
        progressBar = (ProgressBar) findViewById(ResourceIds.IdRes.pb_loading);
        refreshWebView = (PullToRefreshWebView) findViewById(ResourceIds.IdRes.pull_refresh_webview);
        shadeView = findViewById(ResourceIds.IdRes.shade_view);

        readIntent((Intent)null);
        titleView.setText(title);
        // Color.parseColor throws IllegalArgumentException when the string is not a colour such as
        // "#FF0000", so the task info's colour strings must parse before this page opens.
        titleView.setTextColor(Color.parseColor(GFDService.getInstance().getTaskInfo().getBackBtnAndFontColor()));
        headerLayout.setBackgroundColor(Color.parseColor(GFDService.getInstance().getTaskInfo().getBackground()));
        updateButtons();

        // The inner web view comes from the pull-to-refresh wrapper, and initJsBridge runs before
        // the clients below receive jsBridge.
        webView = (BaseWebView) refreshWebView.getRefreshableView();
        initJsBridge();
        webView.setWebViewClient(new BaseWebViewClient(this, jsBridge) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with the bundled error page and passes the current
                // originalUrl in its query string.
                view.loadUrl("file:///android_asset/gfdsvc_error.html?originalUrl=" + originalUrl);
                ToastUtils.showToast(GFDService.getInstance().getContext(), "连接出错,请检查网络连接");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
                // Tracking every started URL makes reloads return to the page last opened, not to
                // the first one.
                originalUrl = url;
                updateButtons();
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.setWebChromeClient(new BaseWebChromeClient(this, jsBridge) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 80 percent, false is passed to setVisible for the bar and the shade, and
                // pulling from the top is allowed. At 80 or above, true is passed, a pending
                // refresh ends or pulling is turned off, and the bridge script is injected. That
                // injection can run on each progress report from 80 to 100 within one load.
                if (newProgress < 80) {
                    ViewUtils.setVisible(progressBar, false);
                    ViewUtils.setVisible(shadeView, false);
                    setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    ViewUtils.setVisible(progressBar, true);
                    ViewUtils.setVisible(shadeView, true);
                    if (refreshWebView.isRefreshing() || refreshWebView.getState() == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                        refreshWebView.onRefreshComplete();
                    } else {
                        setPullMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    webView.loadUrl("javascript:" + JsBridgeLoader.loadJsBridge(GFDCordovaCommonActivity.this));
                }
            }
        });


        refreshWebView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<BaseWebView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<BaseWebView> view, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // An enum constant's name() returns the same String object every time, so this
                // identity check matches only RESET; pulling is turned off once a refresh
                // finishes.
                if (state.name() == PullToRefreshBase.State.RESET.name()) {
                    setPullMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
        webView.loadUrl(originalUrl);
    }

    /**
     * Progress reports call this repeatedly; the check avoids setting a mode that is already in
     * place.
     */
    void setPullMode(PullToRefreshBase.Mode mode) {
        // 设置下拉刷新
        if (refreshWebView.getMode() != mode) {
            refreshWebView.setMode(mode);
        }
    }


    public void updateButtons() {
        // Resource 0 clears the operation icon, and the listeners below replace the null listener
        // set here.
        operationButton.setImageResource(0);
        backButton.setImageResource(ResourceIds.DrawableIds.back2x);
        operationButton.setOnClickListener(null);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOperationClick();
            }
        });

        // The back button gets false and the operation button true from setButtonVisible, and both
        // are tinted with the task's font colour.
        ViewUtils.setButtonVisible(backButton, false);
        ViewUtils.setButtonVisible(operationButton, true);
        backButton.setColorFilter(Color.parseColor(GFDService.getInstance().getTaskInfo().getBackBtnAndFontColor()));
        operationButton.setColorFilter(Color.parseColor(GFDService.getInstance().getTaskInfo().getBackBtnAndFontColor()));

    }

    public void onBackClick() {
        if (cancelTaskOnExit) {
            cancelTask();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns RESULT_OK with a popCount closes a chain of pages: popCount 3
        // finishes this page and passes 2 to its own caller, and the unwinding stops at 0.
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            return;
        }
        int popCount = data.getIntExtra("popCount", 0);
        if (popCount > 0) {
            Intent intent = new Intent();
            intent.putExtra("popCount", --popCount);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    public void onOperationClick() {

        ValueAnimator anim = null;
        // The animator is kept in the button's tag so that repeated clicks restart the same
        // rotation, two full turns over 1700 ms.
        if (operationButton.getTag() != null && operationButton.getTag() instanceof ValueAnimator) {
            anim = (ValueAnimator) operationButton.getTag();
        }
        if (anim == null) {
            anim = ObjectAnimator.ofFloat(operationButton, "rotation", 0, 360 * 2);
            anim.setDuration(1700);
            anim.setEvaluator(new FloatEvaluator());
            anim.setRepeatMode(ValueAnimator.REVERSE);
        }
        anim.start();
        operationButton.setTag(anim);
        // The operation button therefore works as a reload of the current page.
        webView.loadUrl(originalUrl);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.activity_cordova_common_tfsvc;
    }

    private void cancelTask() {
        // 数据块/逻辑块
        ResponseHolder responseHolder = new ResponseHolder();

        // Sent with an empty map, so StartRequest encrypts only the common params, which include
        // taskid.
        StartRequest startRequest = new StartRequest(1, String.format(ApiConfig.gatewayUrl, "/task/cancel"), responseHolder, new HashMap<String, String>());
        RequestQueueHolder.add(startRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled and auto-repeats are ignored; the event is
        // consumed, so the base class never sees it.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (cancelTaskOnExit) {
                cancelTask();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
