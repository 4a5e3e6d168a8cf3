/*
 * A plain view whose three constructors each set up a white paint with a 4-pixel stroke width.
 */
package com.sybetro.pubmodle.View.SSDMyCameraView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SSDCaptureFocuseView extends View {

    private Paint paint;

    public SSDCaptureFocuseView(Context context) {
        super(context);
        initPaint();
    }

    public SSDCaptureFocuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SSDCaptureFocuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Every constructor calls this right after super, so the paint exists before the view is ever
     * drawn.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0f);
    }
}
