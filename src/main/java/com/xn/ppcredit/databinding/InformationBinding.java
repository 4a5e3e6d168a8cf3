/*
 * Binds the information layout by locating its views, handing them to InformationBaseBinding and
 * driving rebinding for itself and the included action bar. The static tables give each view a
 * slot in the array filled by mapBindings. pendingFlags is set by invalidateAll, checked by
 * hasPendingBindings and cleared by executeBindings, each under a lock on this object.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xn.ppcredit.R;

public class InformationBinding extends InformationBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS;

    static {
        // Three slots: 0 is the root, 1 the included action bar layout placed inside slot 0, and 2
        // the lv_information list.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"actionbar_left_iv_and_close_right_tv"}, new int[]{1}, new int[]{R.layout.actionbar_left_iv_and_close_right_tv});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.lv_information, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a new binding reports pending work.
     */
    private long pendingFlags = -1L;

    public InformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS));
    }
    private InformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ActionbarBaseBinding) bindings[1]
            , (ListView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own flag; the action bar is also invalidated so that
                // both rebind in the same pass.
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
        // Pending work in the included action bar keeps this binding dirty as well.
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
        // This binding updates no view itself; after clearing its flags it runs the action bar's
        // pending bindings.
        executeBindingsOn(actionbar);
    }
}
