/*
 * Receives calls from page JavaScript and hands them to the PluginManager on the UI thread. A
 * request names its target as "plugin.action" and carries JSON parameters whose callbackID field
 * identifies the JavaScript callback.
 */
package com.galsanex.treefinancetools.plugin;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.galsanex.treefinancetools.Logger;
import com.galsanex.treefinancetools.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {


     Activity activity;

     PluginManager pluginManager;

    public JsBridge(Activity activity, PluginManager pluginManager) {
        this.activity = activity;
        this.pluginManager = pluginManager;
    }

    @JavascriptInterface
    public void processJSAPIRequest(String uri, String params) {
        Logger.error("js request-->name:" + uri + ",data:" + params);
        if (!StringUtils.hasText(uri) || !StringUtils.hasText(params)) {
            return;
        }
        // Splits at the first dot, so "camera.take.photo" gives plugin "camera" and action
        // "take.photo"; a leading dot or no dot drops the request.
        int sign = uri.indexOf(".");
        if (sign > 0) {
            final String pluginName = uri.substring(0, sign);
            final String action = uri.substring(sign + 1);
            try {
                JSONObject data_params = new JSONObject(params);
                // The raw params string is passed on, not the parsed object; malformed JSON is
                // caught below and never reaches the manager.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        pluginManager.exec(pluginName, action, data_params.optString("callbackID"), params);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
