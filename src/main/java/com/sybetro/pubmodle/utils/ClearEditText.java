package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's clear-button input (com.xn.ppcredit.ui.view.ClearEditText) under the product module's
 * name, with the constructors its subclasses call.
 */
public class ClearEditText extends com.xn.ppcredit.ui.view.ClearEditText {

    public ClearEditText(Context context) {
        super(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }
}
