package com.sybetro.pubmodle.utils;

/**
 * The answer of a PlatformBridge request: the response text, or the error text.
 */
public interface ResultCallback {

    void onSuccess(String data);

    void onFailure(String error);
}
