/*
 * Binds the GIF layout by mapping two views into slots and passing them to GifBaseBinding; there
 * are no included layouts. pendingFlags carries the rebind state: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it, each under a lock on this object.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.xn.ppcredit.R;

import pl.droidsonroids.gif.GifImageView;

public class GifBinding extends GifBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS;
    static {
        // Slot 0 is the root, and gifImageView takes slot 1.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.gifImageView, 1);
    }
    private long pendingFlags = -1L;

    public GifBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS));
    }
    private GifBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes rootLayout, so the base class exposes the root directly.
        super(bindingComponent, root, 0
            , (GifImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding sets, and requestRebind schedules the pass
                // that clears it.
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
                pendingFlags = 0x0L;
        }
    }
}
