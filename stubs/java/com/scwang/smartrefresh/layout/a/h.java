// Stand-in for SmartRefreshLayout's obfuscated a.h (the part a refresh header and a refresh footer
// share): the calls SmartRefreshLayout makes on either while it is pulled, released and finished.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

public interface h {
    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(i kernel, int height, int maxDragHeight);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** While a finger pulls: percent is offset / height (above 1 past the trigger point). */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /** While the spinner goes back without triggering. */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    void onReleased(j layout, int height, int extendHeight);

    void onStartAnimator(j layout, int height, int maxDragHeight);

    /** The refresh or load is over; returns how long the finished state should show, in ms. */
    int onFinish(j layout, boolean success);

    void onStateChanged(j refreshLayout, b_2 oldState, b_2 newState);
}
