package com.lanmevel.module.jsbridgenox5;

/**
 * The short name of {@link BridgeHandler}: a(data, function) handles a message from the page.
 */
public interface a_2 {

    void a(String data, c_2 function);
}
