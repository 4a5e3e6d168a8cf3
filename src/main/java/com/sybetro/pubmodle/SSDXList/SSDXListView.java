package com.sybetro.pubmodle.SSDXList;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmevel.module.loanmarket.quickloan.view.RefreshListView;

/**
 * The pull-to-refresh list (the loan market's RefreshListView) under this module's name.
 */
public class SSDXListView extends RefreshListView {

    public SSDXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
