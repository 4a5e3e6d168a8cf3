/*
 * Binds the about layout by finding its views in an inflated root and handing them to
 * AboutBaseBinding, then drives rebinding for itself and the included action bar. The static
 * tables assign each view a slot in the array that mapBindings fills, and the constructor reads
 * those slots in fixed positions. pendingFlags is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, each under a lock on this object.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xn.ppcredit.R;

public class AboutBinding extends AboutBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS;

    static {
        // Four slots: 0 is the root, 1 the included action bar layout, 2 and 3 the version and say
        // text views; the include entry places that layout at slot 1 inside slot 0.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"actionbar_left_iv_and_close_right_tv"}, new int[]{1}, new int[]{R.layout.actionbar_left_iv_and_close_right_tv});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.text_about_version, 2);
        VIEWS.put(R.id.text_about_say, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a new binding reports pending work before invalidateAll has
     * run.
     */
    private long pendingFlags = -1L;

    public AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS));
    }
    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ActionbarBaseBinding) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this binding sets; the action bar is invalidated as
                // well so that both rebind on the next pass.
                pendingFlags = 0x2L;
        }
        actionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the included action bar also keeps this binding reported as dirty.
        if (actionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = pendingFlags;
                pendingFlags = 0x0L;
        }
        // No view of its own is updated; the pass clears the flags and then runs the action bar's
        // pending bindings.
        executeBindingsOn(actionbar);
    }
}
