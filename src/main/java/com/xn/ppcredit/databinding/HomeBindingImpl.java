/*
 * Builds a HomeBinding from an inflated home layout by mapping view ids to slots in an array and
 * casting each slot to its field type. The public constructor gets a 16-slot array from
 * mapBindings. Slot 0 holds the root RelativeLayout and slots 1 to 15 hold the views in the static
 * table. The private constructor passes those slots to the superclass. A single dirty flag,
 * guarded by the object's lock, records whether a rebind is pending.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.view.HWLayout;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

import top.dodeman.waterdropindicator.WaterDropIndicator;

public class HomeBindingImpl extends HomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is waiting. It is only read or written inside synchronized blocks.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    // View id -> index in the mapped bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so the table starts at 1. The largest index, 15, must stay
        // below the 16 passed to mapBindings.
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.text_top, 2);
        sViewsWithIds.put(R.id.vw_page, 3);
        sViewsWithIds.put(R.id.water_drop, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_card_name, 7);
        sViewsWithIds.put(R.id.ll_apply_card, 8);
        sViewsWithIds.put(R.id.rl_banner, 9);
        sViewsWithIds.put(R.id.banner, 10);
        sViewsWithIds.put(R.id.gifImageView, 11);
        sViewsWithIds.put(R.id.rl_check_more, 12);
        sViewsWithIds.put(R.id.text_look_more, 13);
        sViewsWithIds.put(R.id.rv_card_list, 14);
        sViewsWithIds.put(R.id.imgv_home_float, 15);
    }

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.banner maps to 10, so bindings[10] is cast to Banner and becomes the
        // banner field. A view whose type differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0, (Banner) bindings[10], (GifImageView) bindings[11], (ImageView) bindings[15], (ImageView) bindings[6], (LinearLayout) bindings[8], (HWLayout) bindings[9], (RelativeLayout) bindings[12], (RecyclerView) bindings[14], (SmartRefreshLayout) bindings[1], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (ViewPager) bindings[3], (WaterDropIndicator) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then marks the binding
        // dirty and schedules the first bind.
        setRootTag(root);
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
            // The flag is cleared under the lock. If invalidateAll runs after this point, it sets
            // the flag to 1 again and requests another pass.
            this.mDirtyFlags = 0;
        }
    }
}
