package com.lanmevel.module.loanmarket.quickloan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs over [min, max]. The thumbs keep at least `reserve` apart; each shows
 * its description text above it. Dragging a thumb reports the new range to the listener.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

        void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

        void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0, max = 100, reserve = 0;
    private float leftValue = 0, rightValue = 100;
    private String leftDescription = "", rightDescription = "";
    private OnRangeChangedListener listener;
    /** The thumb being dragged: 1 left, 2 right, 0 none. */
    private int dragging;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The value range, the least distance between the thumbs and the number of cells (unused, the
     * bar is continuous).
     */
    public void setRules(float min, float max, float reserve, int cellsCount) {
        this.min = min;
        this.max = max;
        this.reserve = reserve;
        setValue(leftValue, rightValue);
    }

    /**
     * Moves the thumbs without telling the listener.
     */
    public void setValue(float left, float right) {
        leftValue = Math.max(min, Math.min(left, max));
        rightValue = Math.max(leftValue, Math.min(right, max));
        invalidate();
    }

    public void setLeftProgressDescription(String text) {
        leftDescription = text;
        invalidate();
    }

    public void setRightProgressDescription(String text) {
        rightDescription = text;
        invalidate();
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(float value) {
        float r = radius();
        float span = max - min;
        return r + (getWidth() - 2 * r) * (span <= 0 ? 0 : (value - min) / span);
    }

    private float valueOf(float x) {
        float r = radius();
        float width = getWidth() - 2 * r;
        float fraction = width <= 0 ? 0 : (x - r) / width;
        return min + (max - min) * Math.max(0, Math.min(1, fraction));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - radius() - 2 * density;
        float r = radius();
        linePaint.setColor(Color.parseColor("#dddddd"));
        canvas.drawLine(r, y, getWidth() - r, y, linePaint);
        linePaint.setColor(Color.parseColor("#3884ff"));
        canvas.drawLine(xOf(leftValue), y, xOf(rightValue), y, linePaint);
        for (float x : new float[]{xOf(leftValue), xOf(rightValue)}) {
            canvas.drawCircle(x, y, r, thumbPaint);
            canvas.drawCircle(x, y, r, linePaint);
        }
        canvas.drawText(leftDescription, xOf(leftValue), y - r - 4 * density, textPaint);
        canvas.drawText(rightDescription, xOf(rightValue), y - r - 4 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one the finger lies beyond.
                dragging = Math.abs(value - leftValue) < Math.abs(value - rightValue)
                        || (value < leftValue && leftValue == rightValue) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveThumb(value);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, dragging == 1);
                    }
                }
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (dragging == 1) {
            leftValue = Math.min(value, rightValue - reserve);
            leftValue = Math.max(min, leftValue);
        } else if (dragging == 2) {
            rightValue = Math.max(value, leftValue + reserve);
            rightValue = Math.min(max, rightValue);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
