// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient: the system WebView's
// android.webkit.WebChromeClient does its work.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
