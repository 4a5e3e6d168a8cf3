package com.lanmevel.module.loanmarket.fqd.view.zyjs;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmevel.module.jsbridgenox5.BridgeWebView;

/**
 * The H5 pages' JS-bridge web view: the project's BridgeWebView (registerHandler(name, JsHandler)
 * and the page's WebViewJavascriptBridge) under the name WebJsBridgeActivity uses.
 */
public class ZhongYouBridgeWebView extends BridgeWebView {

    public ZhongYouBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
