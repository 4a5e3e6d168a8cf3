package com.lanmevel.module.jsbridgenox5;

/**
 * Handles the messages the page sends to one handler name (or, as the default handler, those sent
 * with no name).
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
