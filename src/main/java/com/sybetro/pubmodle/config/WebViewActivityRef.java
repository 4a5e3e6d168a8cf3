/*
 * Holds a web view activity's fully qualified class name as a reassignable static string.
 */
package com.sybetro.pubmodle.config;

public class WebViewActivityRef {
    public static String webViewActivityName = "com.lanmevel.module.loanmarket.fqd.XYGJ1024.web.WebViewActivity";
}
