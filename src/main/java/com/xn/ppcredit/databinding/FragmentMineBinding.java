/*
 * Binds the mine layout by mapping nine views into slots, passing eight to FragmentMineBaseBinding
 * and keeping the root privately. There are no included layouts, and running bindings updates no
 * view. pendingFlags holds the rebind state: invalidateAll sets it, hasPendingBindings reports it
 * and executeBindings clears it, each under a lock on this object.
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

public class FragmentMineBinding extends FragmentMineBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS;
    static {
        // Slot 0 is the root; ll_login_in, iv_head, tv_phone_number, layout_look_history,
        // view_hline_history, layout_about, layout_private and ll_setting take 1 to 8.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.ll_login_in, 1);
        VIEWS.put(R.id.iv_head, 2);
        VIEWS.put(R.id.tv_phone_number, 3);
        VIEWS.put(R.id.layout_look_history, 4);
        VIEWS.put(R.id.view_hline_history, 5);
        VIEWS.put(R.id.layout_about, 6);
        VIEWS.put(R.id.layout_private, 7);
        VIEWS.put(R.id.ll_setting, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a new binding counts as dirty.
     */
    private long pendingFlags = -1L;

    public FragmentMineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS));
    }
    private FragmentMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's argument order, not id order. For example,
        // avatarView is slot 2, aboutLayout slot 6, loginLayout slot 1 and historyDivider slot 5.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (View) bindings[5]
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
                // The flags are read and cleared under the lock; nothing else happens in the pass.
                pendingFlags = 0x0L;
        }
    }
}
