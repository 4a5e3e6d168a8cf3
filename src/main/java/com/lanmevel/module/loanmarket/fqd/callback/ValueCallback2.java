/*
 * Single-result callback that hands over one untyped Object for the receiver to cast.
 */
package com.lanmevel.module.loanmarket.fqd.callback;

public interface ValueCallback2 {

    void onResult(Object value);

}
