package com.xn.ppcredit;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger on the screen, for the pull-to-refresh and load-more tests. */
public final class Gestures {
    private Gestures() {
    }

    /** Pulls the view down (dy > 0) or up (dy < 0) from its middle, then lets go. */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
