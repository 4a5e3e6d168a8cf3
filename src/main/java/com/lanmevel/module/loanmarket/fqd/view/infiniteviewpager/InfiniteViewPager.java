package com.lanmevel.module.loanmarket.fqd.view.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The banner pager: starts in the middle of an InfinitePagerAdapter's rounds and, once
 * startAutoPlay is called, moves to the next page every 3 seconds while it is not touched.
 */
public class InfiniteViewPager extends ViewPager {
    private static final long INTERVAL = 3000;
    private boolean autoPlay;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (autoPlay && adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            setCurrentItem(((InfinitePagerAdapter) adapter).startPosition(), false);
        }
    }

    public void startAutoPlay() {
        autoPlay = true;
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch holds the pages; the timer starts again when the finger lifts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
