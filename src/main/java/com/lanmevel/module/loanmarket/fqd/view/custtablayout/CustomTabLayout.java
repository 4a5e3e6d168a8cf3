package com.lanmevel.module.loanmarket.fqd.view.custtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The order tabs: the design library's TabLayout, whose Tab and OnTabSelectedListener the callers
 * reach as CustomTabLayout.Tab and CustomTabLayout.OnTabSelectedListener.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
