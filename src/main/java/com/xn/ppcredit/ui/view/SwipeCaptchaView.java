package com.xn.ppcredit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of the swipe captcha popup (pop_img_code).
 */
public class SwipeCaptchaView extends ImageView {
    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
