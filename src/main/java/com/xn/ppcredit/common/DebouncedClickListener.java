/*
 * Click listener that sends each click to onSingleClick, or to onRapidClick when it follows the
 * last accepted click by at most one second.
 */
package com.xn.ppcredit.common;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long minIntervalMillis = 1000L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: after one at 5000 ms, clicks at 5800 and 6000
        // are rapid and one at 6001 is accepted.
        if (currentClickTime - lastClickTime > minIntervalMillis) {
            onSingleClick(v);
            lastClickTime = currentClickTime;
        } else {
           onRapidClick(v);
        }
    }

    /**
     * 单次点击事件
     */
    protected abstract void onSingleClick(View v);

    /**
     * 快速点击事件
     */
    protected abstract void onRapidClick(View v);
}
