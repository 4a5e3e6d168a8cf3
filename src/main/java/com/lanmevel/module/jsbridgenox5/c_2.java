package com.lanmevel.module.jsbridgenox5;

/**
 * The short name of {@link CallBackFunction}: a(data) answers the page.
 */
public interface c_2 {

    void a(String data);
}
