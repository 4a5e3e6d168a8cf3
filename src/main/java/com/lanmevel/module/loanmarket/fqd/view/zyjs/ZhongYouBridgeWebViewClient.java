package com.lanmevel.module.loanmarket.fqd.view.zyjs;

import com.lanmevel.module.jsbridgenox5.BridgeWebViewClient;

/**
 * The client of a ZhongYouBridgeWebView: BridgeWebViewClient, which puts the bridge's script into
 * each loaded page.
 */
public class ZhongYouBridgeWebViewClient extends BridgeWebViewClient {

    public ZhongYouBridgeWebViewClient(ZhongYouBridgeWebView webView) {
        super(webView);
    }
}
