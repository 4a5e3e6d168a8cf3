/*
 * A GridView that lays out every row at full height instead of scrolling on its own, for use
 * inside a ScrollView.
 */
package com.lanmevel.module.loanmarket.fqd.activity.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 重写GridView解决ScrollView包含GridView时出现不能正常显示的问题
 *
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重写onMeasure()，以AT_MOST模式传入足够大的高度，使GridView完整展开
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
        // Integer.MAX_VALUE >> 2 is the largest size AT_MOST can carry.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
