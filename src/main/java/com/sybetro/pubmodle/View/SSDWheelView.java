package com.sybetro.pubmodle.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items one above the other, the current one in the middle and larger. A drag
 * moves the wheel; on release it settles on the nearest item and tells the listener. Setting the
 * current item by code tells no one. With no items the current item is -1.
 */
public class SSDWheelView extends View {

    public interface OnWheelSelectListener {
        void onSelect(int index, String item);
    }

    private static final int VISIBLE = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int current = -1;
    private float offset;
    private float downY;
    private float normalSize = 16;
    private float selectedSize = 18;
    private String label;
    private int labelColor;
    private float labelSize;
    private float labelOffset;
    private OnWheelSelectListener listener;

    public SSDWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelItemList(List<String> list) {
        items.clear();
        items.addAll(list);
        current = items.isEmpty() ? -1 : Math.max(0, Math.min(current, items.size() - 1));
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = items.isEmpty() ? -1 : Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSizes(int normal, int selected) {
        normalSize = normal;
        selectedSize = selected;
        invalidate();
    }

    /**
     * A fixed label drawn right of the middle item, e.g. the unit of the values.
     */
    public void setLabel(String label, int color, int size, int offsetDp) {
        this.label = label;
        labelColor = color;
        labelSize = size;
        labelOffset = offsetDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE : 40 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (40 * density * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float middle = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = middle + (i - current) * h + offset;
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            boolean selected = i == current;
            paint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#9AA5B8"));
            paint.setTextSize((selected ? selectedSize : normalSize) * density);
            canvas.drawText(items.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
        if (label != null) {
            paint.setColor(labelColor);
            paint.setTextSize(labelSize * density);
            canvas.drawText(label, getWidth() / 2f + labelOffset, middle + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(-(event.getY() - downY) / itemHeight());
                setCurrentItem(current + moved);
                if (listener != null) {
                    listener.onSelect(current, items.get(current));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
