/*
 * Turns an inflated loan layout into a LoanBinding. mapBindings fills an 18-slot array from the id
 * table, and the private constructor casts each slot to the type its field expects. Slot 0 is the
 * root LinearLayout, which the superclass stores as rootLayout, so this class keeps no separate
 * root field. A dirty flag guarded by the object's lock records a pending rebind. invalidateAll
 * sets the flag and executeBindings clears it.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.view.HWLayout;
import com.xn.ppcredit.ui.view.NoScrollListView;

public class LoanBindingImpl extends LoanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The flag is zero once bindings have run, and any nonzero value makes hasPendingBindings
     * return true.
     */
    private long mDirtyFlags;

    // View id -> index in the mapped bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 17 fill the array after the root in slot 0. An index of 18 or more would
        // not fit the size passed to mapBindings.
        sViewsWithIds.put(R.id.sv_cheat, 1);
        sViewsWithIds.put(R.id.ll_car_loan, 2);
        sViewsWithIds.put(R.id.ll_house_loan, 3);
        sViewsWithIds.put(R.id.ll_calculator, 4);
        sViewsWithIds.put(R.id.ll_card_sale, 5);
        sViewsWithIds.put(R.id.rv_special, 6);
        sViewsWithIds.put(R.id.rlayout_refuse_reason, 7);
        sViewsWithIds.put(R.id.tv_refuse_reason, 8);
        sViewsWithIds.put(R.id.rl_item, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_reader_time, 11);
        sViewsWithIds.put(R.id.iv_picture, 12);
        sViewsWithIds.put(R.id.rl_item_1, 13);
        sViewsWithIds.put(R.id.iv_picture_1, 14);
        sViewsWithIds.put(R.id.rl_item_2, 15);
        sViewsWithIds.put(R.id.iv_picture_2, 16);
        sViewsWithIds.put(R.id.lv_information, 17);
    }

    public LoanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private LoanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.ll_car_loan maps to 2, so bindings[2] is cast to LinearLayout and becomes
        // carLoanLayout. The root in bindings[0] becomes rootLayout.
        super(bindingComponent, root, 0, (ImageView) bindings[12], (ImageView) bindings[14], (ImageView) bindings[16], (HWLayout) bindings[4], (LinearLayout) bindings[2], (HWLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (NoScrollListView) bindings[17], (RelativeLayout) bindings[9], (RelativeLayout) bindings[13], (RelativeLayout) bindings[15], (RelativeLayout) bindings[7], (RecyclerView) bindings[6], (NestedScrollView) bindings[1], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[10]);
        this.mDirtyFlags = -1;
        // This line relies on the super call above having already stored bindings[0] as
        // rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind is called after the lock is released, so the lock is not held while the
        // pass is scheduled.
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
            this.mDirtyFlags = 0;
        }
    }
}
