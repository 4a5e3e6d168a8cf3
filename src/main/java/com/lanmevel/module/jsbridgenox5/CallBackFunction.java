package com.lanmevel.module.jsbridgenox5;

/**
 * Answers one message from the page: the data goes back to the JavaScript callback that sent it.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
