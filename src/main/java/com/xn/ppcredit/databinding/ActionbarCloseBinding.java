/*
 * Binds the action bar layout with a close container by mapping five views into slots and passing
 * them to ActionbarCloseBaseBinding; there are no included layouts. pendingFlags carries the
 * rebind state: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears
 * it, each under a lock on this object.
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

public class ActionbarCloseBinding extends ActionbarCloseBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS;
    static {
        // Five slots: 0 is the root, and back, close, center and right take 1 to 4.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.back, 1);
        VIEWS.put(R.id.close, 2);
        VIEWS.put(R.id.center, 3);
        VIEWS.put(R.id.right, 4);
    }
    /**
     * Starts with every bit set, so a new binding counts as dirty.
     */
    private long pendingFlags = -1L;

    public ActionbarCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS));
    }
    private ActionbarCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of field order: close at slot 2 becomes closeLayout, center at slot 3
        // becomes centerText, and slot 0, the root, becomes rootLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            );
        // Clears the tag of the root view before setRootTag stores this binding on it.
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
                // Reading and clearing the flags is the whole pass; no view changes.
                dirtyFlags = pendingFlags;
                pendingFlags = 0x0L;
        }
    }
}
