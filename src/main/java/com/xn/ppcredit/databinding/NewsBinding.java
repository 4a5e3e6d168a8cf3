/*
 * Binds the news layout by mapping five views into slots, passing four to NewsBaseBinding and
 * keeping the root privately. There are no included-layout bindings, and running bindings updates
 * no view. pendingFlags carries the rebind state: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it, each under a lock on this object.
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
import android.widget.LinearLayout;

import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.view.NoScrollListView;

public class NewsBinding extends NewsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS;
    static {
        // include_news_no_net_layout is mapped through VIEWS rather than INCLUDES, so slot 1 holds
        // a plain view; nested scroll, rv_special and lv_information take slots 2 to 4.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.include_news_no_net_layout, 1);
        VIEWS.put(R.id.nsview_news_content, 2);
        VIEWS.put(R.id.rv_special, 3);
        VIEWS.put(R.id.lv_information, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a new binding reports pending work.
     */
    private long pendingFlags = -1L;

    public NewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS));
    }
    private NewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in argument order: newsList is slot 4, contentScroll slot 2 and
        // specialRecycler slot 3.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (NoScrollListView) bindings[4]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root.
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
                // Reading and clearing the flags under the lock is the whole pass.
                pendingFlags = 0x0L;
        }
    }
}
