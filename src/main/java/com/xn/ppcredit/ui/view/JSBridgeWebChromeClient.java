package com.xn.ppcredit.ui.view;

import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmevel.module.jsbridgenox5.BridgeWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.xn.ppcredit.utils.ConstantUtils;

/**
 * The H5 container's chrome client: shows the page's title in the action bar when the screen was
 * opened without one, and answers the page's file inputs with the container's photo picker (camera
 * or album); the picked file goes back through ConstantUtils.mFilePathCallback.
 */
public class JSBridgeWebChromeClient extends WebChromeClient {
    private final JSBridgeWebActivity activity;
    private final TextView titleView;

    /**
     * For a screen opened with its own title: the page's title is not shown.
     */
    public JSBridgeWebChromeClient(JSBridgeWebActivity activity, BridgeWebView webView) {
        this(activity, null, webView);
    }

    public JSBridgeWebChromeClient(JSBridgeWebActivity activity, TextView titleView, BridgeWebView webView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null && title != null && !title.startsWith("http") && !title.startsWith("file:")) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ConstantUtils.mFilePathCallback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                filePathCallback.onReceiveValue(value);
            }
        };
        activity.selectImage();
        return true;
    }
}
