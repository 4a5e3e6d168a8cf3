package com.galsanex.treefinancetools.web;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.galsanex.treefinancetools.plugin.JsBridge;

/**
 * The web view client of a bridge screen; it keeps the screen and its bridge for subclasses.
 */
public class BaseWebViewClient extends WebViewClient {
    protected final Activity activity;
    protected final JsBridge jsBridge;

    public BaseWebViewClient(Activity activity, JsBridge jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;
    }
}
