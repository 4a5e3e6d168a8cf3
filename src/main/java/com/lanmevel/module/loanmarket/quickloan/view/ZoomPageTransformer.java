/*
 * Scales neighbouring ViewPager pages down to 85% and fades them toward 50% opacity as they move
 * away from the centre, shifting them back toward it horizontally.
 */
package com.lanmevel.module.loanmarket.quickloan.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    @Override
    public void transformPage(View page, float position) {
        if(position<-1 && position>1)return;
        float height = page.getHeight();
        float width = page.getWidth();
        // Example: position 0.1 gives scale 0.9 and alpha 0.5 + 0.05/0.15 × 0.5 ≈ 0.667; any
        // |position| of 0.15 or more gives 0.85 and 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = height * (1 - scale) / 2;
        float horzMargin = width * (1 - scale) / 2;
        page.setPivotY(0.5f * height);
        page.setPivotX(0.5f * width);
        if (position < 0) {
            // A page left of centre is shifted right, and a page right of centre is shifted left.
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) /
                (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
