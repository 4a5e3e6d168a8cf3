package com.lanmevel.module.jsbridgenox5;

/**
 * Another name of {@link BridgeHandler}: handle(data, callback) handles a message from the page.
 */
public interface JsHandler {

    void handle(String data, JsCallback callback);
}
