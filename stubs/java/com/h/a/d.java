// Stand-in for the obfuscated swipe-back helper (com.h.a.d, Slidr-like): d.a(activity, config)
// puts the activity's content into a panel that follows a rightward swipe and finishes the
// activity once the swipe passes the configured distance.
package com.h.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.h.a.a.a_2;

public class d {

    private d() {
    }

    public static void a(Activity activity, a_2 config) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        SliderPanel panel = new SliderPanel(activity, config);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            panel.page.addView(child);
        }
        content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class SliderPanel extends FrameLayout {
        private final Activity activity;
        private final a_2 config;
        private final FrameLayout page;
        private final ViewDragHelper dragHelper;
        private float downX;

        SliderPanel(Context context, a_2 config) {
            super(context);
            this.activity = (Activity) context;
            this.config = config;
            page = new FrameLayout(context);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return child == page && (!SliderPanel.this.config.isEdgeOnly()
                            || downX <= getWidth() * SliderPanel.this.config.getEdgeSize());
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    invalidate();
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    boolean close = releasedChild.getLeft() > getWidth() * SliderPanel.this.config.getDistanceThreshold();
                    dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    if (state == ViewDragHelper.STATE_IDLE && page.getLeft() >= getWidth() && getWidth() > 0) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // A layout pass keeps the page where the swipe has put it.
            int pageLeft = page.getLeft();
            super.onLayout(changed, left, top, right, bottom);
            page.offsetLeftAndRight(pageLeft - page.getLeft());
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            float slid = getWidth() == 0 ? 0 : page.getLeft() / (float) getWidth();
            if (slid > 0) {
                int alpha = (int) (255 * config.getScrimAlpha() * (1 - slid));
                canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            }
            super.dispatchDraw(canvas);
        }
    }
}
