package com.galsanex.sdkservice.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.galsanex.treefinancetools.plugin.JsBridge;
import com.galsanex.treefinancetools.plugin.PluginEntry;
import com.galsanex.treefinancetools.plugin.PluginListener;
import com.galsanex.treefinancetools.plugin.PluginManager;
import com.galsanex.treefinancetools.webview.BaseWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen showing one web page with the plug-in bridge: the subclass gives the layout and, in
 * initPage, finds its BaseWebView and calls initJsBridge before loading originalUrl.
 */
public abstract class BaseWebActivity extends Activity implements PluginListener {

    /** The name the page reaches the bridge under (see assets/gfdsvc_JSBridge.js). */
    public static final String JS_INTERFACE = "GFDJSBridge";

    protected BaseWebView webView;
    protected JsBridge jsBridge;
    protected PluginManager pluginManager;
    protected String originalUrl;

    protected abstract int getLayoutId();

    protected abstract void initPage(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initPage(savedInstanceState);
    }

    /** The plug-ins this screen offers to its page; none by default. */
    protected List<PluginEntry> getPluginEntries() {
        return new ArrayList<>();
    }

    protected void initJsBridge() {
        pluginManager = new PluginManager(webView, getPluginEntries(), this);
        pluginManager.init();
        jsBridge = new JsBridge(this, pluginManager);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsBridge, JS_INTERFACE);
    }
}
