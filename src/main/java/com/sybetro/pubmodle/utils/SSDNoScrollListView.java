package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.xn.ppcredit.ui.view.NoScrollListView;

/**
 * A list as tall as its rows (the app's NoScrollListView) under this module's name.
 */
public class SSDNoScrollListView extends NoScrollListView {

    public SSDNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
