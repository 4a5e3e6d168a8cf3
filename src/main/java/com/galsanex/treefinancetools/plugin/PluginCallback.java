/*
 * Carries one request's callback id, service and action, and sends plugin results for that request
 * back through the web view.
 */
package com.galsanex.treefinancetools.plugin;

import com.galsanex.treefinancetools.Logger;
import com.galsanex.treefinancetools.webview.BaseWebView;

public class PluginCallback {
    private String callbackId;
    private BaseWebView sender;
    private String service;
    private String action;

    /**
     * Set once a final result has gone out; a result flagged keep-callback leaves it false so more
     * results can follow.
     */
    protected boolean sent;


    public PluginCallback(String callbackId, BaseWebView sender, String service, String action) {
        this.callbackId = callbackId;
        this.sender = sender;
        this.service = service;
        this.action = action;
    }

    public void sendResult(PluginResult result) {
        //防止重复发送结果
        synchronized (this) {
            if (this.sent) {
                Logger.warn("Attempted to send a second callback for : " + service + "." + action +
                        "\nResult was: " + result.getMessage());
                return;
            } else {
                this.sent = !result.getKeepCallback();
            }
        }
        sender.sendPluginResult(result, callbackId, service, action);
    }

    public void sendError(String errorMsg) {
        // Errors are sent as a result with code 10003 and the given message.
        sendResult(new PluginResult(10003,errorMsg));
    }
}
