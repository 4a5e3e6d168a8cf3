/*
 * Creates a MineBinding from an inflated layout. mapBindings fills a 10-slot array from the id
 * table, with slot 0 holding the root LinearLayout. The private constructor casts the other slots
 * into the superclass fields. A dirty flag guarded by the object's lock marks a pending rebind.
 * invalidateAll sets the flag and executeBindings clears it.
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
import android.widget.TextView;

import com.xn.ppcredit.R;

public class MineBindingImpl extends MineBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    // View id -> index in the mapped bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 belongs to the root, so the ids use 1 to 9, all below the array size of 10.
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.tv_login_prompt, 3);
        sViewsWithIds.put(R.id.layout_credit_values, 4);
        sViewsWithIds.put(R.id.tv_credit_values, 5);
        sViewsWithIds.put(R.id.ll_search_black, 6);
        sViewsWithIds.put(R.id.layout_wechat, 7);
        sViewsWithIds.put(R.id.layout_help, 8);
        sViewsWithIds.put(R.id.layout_setting, 9);
    }

    public MineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private MineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.btn_login maps to 2, so bindings[2] is cast to TextView and becomes
        // loginButton.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (TextView) bindings[5], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this call the flag is 1, so hasPendingBindings returns true until executeBindings
        // resets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flag is reset while the lock is held, so a concurrent invalidateAll either lands
            // before this point and is absorbed, or lands after it and leaves the flag at 1.
            this.mDirtyFlags = 0;
        }
    }
}
