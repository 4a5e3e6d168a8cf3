/*
 * A SeekBar subclass for a slide-to-fill-the-puzzle verification control. Every constructor runs
 * init to build a grey, 30-pixel text paint, while drawing and touch dispatch pass straight to
 * SeekBar unchanged.
 */
package com.xn.ppcredit.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerificationSeekBar extends SeekBar {

    private String textStr = "向右滑动滑块填充拼图";
    private String text = textStr;

    /**
     * Built by init in every constructor, so it is non-null once construction returns.
     */
    private Paint mPaint;

    public VerificationSeekBar(Context context) {
        super(context);
        init();
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#67717A"));
        // setTextSize takes raw pixels, so 30 is not scaled by screen density.
        mPaint.setTextSize(30);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

}
