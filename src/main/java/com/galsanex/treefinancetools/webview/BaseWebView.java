package com.galsanex.treefinancetools.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.galsanex.treefinancetools.plugin.PluginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web view the plug-ins answer through: a result goes to the page's GFDBridge.onResult under
 * its callback id. The data service's screens (package web) use this same class.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void sendPluginResult(PluginResult result, String callbackId, String service, String action) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", result.getStatus());
            json.put("message", result.getMessage());
            json.put("keepCallback", result.getKeepCallback());
            json.put("service", service);
            json.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String script = "javascript:window.GFDBridge&&GFDBridge.onResult(" + JSONObject.quote(callbackId) + "," + json + ")";
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(script);
            }
        });
    }
}
