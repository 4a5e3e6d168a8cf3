/*
 * Builds a CardBinding from an inflated layout. The public constructor lets
 * ViewDataBinding.mapBindings sort the view tree into an array, and the private constructor casts
 * its slots into the typed fields. With no bound variables, the three overrides only set, test and
 * clear one dirty flag under this object's lock.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.xn.ppcredit.R;

public class CardBindingImpl extends CardBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 belongs to the root, so the six ids take slots 1 to 6, and the private constructor
    // reads them back by these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_card, 2);
    sViewsWithIds.put(R.id.flow_layout, 3);
    sViewsWithIds.put(R.id.tv_apply_new, 4);
    sViewsWithIds.put(R.id.ll_apply, 5);
    sViewsWithIds.put(R.id.tv_apply, 6);
  }

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout rootView;

  public CardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 7, sIncludes, sViewsWithIds));
  }
  private CardBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // Each slot must hold the stated type or construction throws ClassCastException; for example
    // tvTitle, passed last, comes from slot 1.
    super(bindingComponent, root_, 0
        , (com.xn.ppcredit.ui.view.RobFlowLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root_);
    // Leaves the flag at 0x1, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      localFieldDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (localFieldDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = localFieldDirtyFlags;
      localFieldDirtyFlags = 0;
    }
    // batch finished
  }
}
