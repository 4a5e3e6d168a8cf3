/*
 * Stores one Context in a package-visible field set by the constructor.
 */
package com.xn.ppcredit.presenter;

import android.content.Context;

public class ContextHolder {

    Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
