package com.sybetro.pubmodle.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for amounts, in the app's numeric font (assets DIN-Medium.otf).
 */
public class MoneyFrontTextView extends TextView {

    public MoneyFrontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf"));
    }
}
