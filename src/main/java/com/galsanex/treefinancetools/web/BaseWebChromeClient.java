package com.galsanex.treefinancetools.web;

import android.app.Activity;
import android.webkit.WebChromeClient;

import com.galsanex.treefinancetools.plugin.JsBridge;

/**
 * The chrome client of a bridge screen; it keeps the screen and its bridge for subclasses.
 */
public class BaseWebChromeClient extends WebChromeClient {
    protected final Activity activity;
    protected final JsBridge jsBridge;

    public BaseWebChromeClient(Activity activity, JsBridge jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;
    }
}
