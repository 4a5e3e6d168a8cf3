package com.xn.ppcredit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A horizontal box of the home and credit tabs (the banner frame, the tool tiles); its children
 * take LinearLayout parameters.
 */
public class HWLayout extends LinearLayout {
    public HWLayout(Context context) {
        super(context);
    }

    public HWLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
