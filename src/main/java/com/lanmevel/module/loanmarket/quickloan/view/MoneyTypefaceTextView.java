package com.lanmevel.module.loanmarket.quickloan.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The amount text of a product row, in bold.
 */
public class MoneyTypefaceTextView extends TextView {

    public MoneyTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
