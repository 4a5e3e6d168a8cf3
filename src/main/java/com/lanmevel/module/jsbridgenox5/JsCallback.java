package com.lanmevel.module.jsbridgenox5;

/**
 * Another name of {@link CallBackFunction}: send(data) answers the page.
 */
public interface JsCallback {

    void send(String data);
}
