/*
 * Builds a MainBinding. mapBindings collects the root RelativeLayout and three views with ids into
 * four slots. The private constructor casts them into fields and tags the root with this binding,
 * and the flag methods track a pending rebind for a layout with no bound variables.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.xn.ppcredit.R;

public class MainBindingImpl extends MainBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The id R.id.ShadowLayout, capitalised as written, fills slot 2 and so the shadowLayout
    // field; the view pager takes slot 1 and the tab bar slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.ShadowLayout, 2);
    sViewsWithIds.put(R.id.bottom_tabBar, 3);
  }

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout rootView;

  public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, sIncludes, sViewsWithIds));
  }
  private MainBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // A view in slot 1 that is not a NoScrollViewPager, or one in slot 3 that is not a
    // BottomTabBar, throws ClassCastException here.
    super(bindingComponent, root_, 0
        , (android.widget.LinearLayout) bindings[2]
        , (com.xn.ppcredit.ui.view.BottomTabBar) bindings[3]
        , (com.xn.ppcredit.ui.view.NoScrollViewPager) bindings[1]
        );
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root_);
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
