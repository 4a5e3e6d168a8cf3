/*
 * Callback with separate success and failure paths, each handed an untyped Object.
 */
package com.lanmevel.module.loanmarket.fqd.callback;

/**
 * 回调接口
 */


public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Object result);

}
