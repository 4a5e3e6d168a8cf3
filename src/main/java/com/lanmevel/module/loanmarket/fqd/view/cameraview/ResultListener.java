package com.lanmevel.module.loanmarket.fqd.view.cameraview;

/**
 * Callback with one method that takes a success flag and a result string.
 */
public interface ResultListener {
    void onResult(boolean isSuccess, String result);
}
