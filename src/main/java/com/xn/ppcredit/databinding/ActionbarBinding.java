/*
 * Binds the action bar layout by mapping its views into slots and passing them to
 * ActionbarBaseBinding; there are no included layouts, and running bindings updates no view.
 * pendingFlags carries the rebind state: invalidateAll sets it, hasPendingBindings checks it and
 * executeBindings clears it, each under a lock on this object.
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

public class ActionbarBinding extends ActionbarBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS;
    static {
        // Slots: 0 is the root, and back, center and right take 1 to 3.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.back, 1);
        VIEWS.put(R.id.center, 2);
        VIEWS.put(R.id.right, 3);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty from construction.
     */
    private long pendingFlags = -1L;

    public ActionbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS));
    }
    private ActionbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rightLayout receives slot 0, the root itself, while the view with id right at slot 3
        // becomes rightText.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Because rightLayout is the root, this clears the root's tag before setRootTag records
        // the binding on it.
        this.rightLayout.setTag(null);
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
                // The flags are read and cleared together under the lock; nothing else happens in
                // the pass.
                dirtyFlags = pendingFlags;
                pendingFlags = 0x0L;
        }
    }
}
