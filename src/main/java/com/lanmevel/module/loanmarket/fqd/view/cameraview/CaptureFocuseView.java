/*
 * A plain View whose three constructors each build one white Paint with stroke width 4 and keep it
 * in a field.
 */
package com.lanmevel.module.loanmarket.fqd.view.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CaptureFocuseView extends View {
    private Paint paint;
    
    public CaptureFocuseView(Context context) {
        super(context);
        initPaint();
    }
    
    public CaptureFocuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    
    public CaptureFocuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    
    /**
     * Shared by all three constructors, so the paint is ready whether the view is inflated from
     * XML or created in code.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }
}
