// Stand-in for top.dodeman.waterdropindicator.WaterDropIndicator: a row of itemNum dots under a
// ViewPager, with a filled drop that follows the pager as it is swiped.
package top.dodeman.waterdropindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WaterDropIndicator extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int itemNum;
    private int position;
    private float offset;

    public WaterDropIndicator(Context context) {
        this(context, null);
    }

    public WaterDropIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(radius / 3);
        dotPaint.setColor(0xFF9E9E9E);
        dropPaint.setColor(0xFF3F51B5);
    }

    /** Follows the pager's position and scroll offset. */
    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                WaterDropIndicator.this.position = position;
                offset = positionOffset;
                invalidate();
            }
        });
        position = viewPager.getCurrentItem();
    }

    /** The number of dots. */
    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (itemNum * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2 + dotPaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemNum <= 0) {
            return;
        }
        float step = radius * 4;
        float left = (getWidth() - step * itemNum) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < itemNum; i++) {
            canvas.drawCircle(left + i * step, y, radius, dotPaint);
        }
        float dropX = left + (Math.min(position, itemNum - 1) + offset) * step;
        // The drop stretches towards the next dot while the pager is between two pages.
        float stretch = radius * 2 * (0.5f - Math.abs(offset - 0.5f));
        canvas.drawRoundRect(dropX - radius, y - radius, dropX + radius + stretch, y + radius, radius, radius, dropPaint);
    }
}
