/*
 * Binds the captcha layout by mapping six views into slots and passing five of them to
 * CaptchaBaseBinding, while keeping the root privately. There are no included layouts, and running
 * bindings updates no view. pendingFlags holds the rebind state, set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, each under a lock on this object.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.view.SwipeCaptchaView;

public class CaptchaBinding extends CaptchaBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS;
    static {
        // Slot 0 is the root, then pop_layout, layout, swipeCaptchaView, dragBar and iv_refresh
        // take 1 to 5.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.pop_layout, 1);
        VIEWS.put(R.id.layout, 2);
        VIEWS.put(R.id.swipeCaptchaView, 3);
        VIEWS.put(R.id.dragBar, 4);
        VIEWS.put(R.id.iv_refresh, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so a new binding reports pending work.
     */
    private long pendingFlags = -1L;

    public CaptchaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS));
    }
    private CaptchaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor reads slots out of id order: dragBar is slot 4, refreshImage slot 5,
        // contentLayout slot 2, popLayout slot 1 and captchaView slot 3.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (SwipeCaptchaView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = pendingFlags;
                // Reading and clearing the flags is the whole pass.
                pendingFlags = 0x0L;
        }
    }
}
