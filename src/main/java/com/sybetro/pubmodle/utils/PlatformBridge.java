package com.sybetro.pubmodle.utils;

import android.app.Activity;

import java.util.Map;

/**
 * What the host app does for the product module: its product requests, opening a product from its
 * JSON form and opening a page by uri. The host registers one with PubManager.setUserInfo.
 */
public interface PlatformBridge {

    void submitParams(Activity context, Map<String, String> params, ResultCallback callback);

    void submitOrder(Activity context, Map<String, String> params, ResultCallback callback);

    void openUrlWithParams(Activity context, String url, Map<String, String> params, boolean isDialog, ResultCallback callback);

    void submitParamsWithFlag(Activity context, Map<String, String> params, boolean isDialog, ResultCallback callback);

    void openUrl(Activity context, String data);

    void openPage(Activity context, String uri);
}
