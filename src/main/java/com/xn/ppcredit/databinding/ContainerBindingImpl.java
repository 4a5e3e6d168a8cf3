/*
 * Binds a layout whose only tracked view is its RelativeLayout root. mapBindings fills a one-slot
 * array and the root is kept from it. The dirty flag methods then run the same set, test and clear
 * cycle as the other bindings, with nothing to rebind.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ContainerBindingImpl extends ContainerBinding {

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    // One slot, just the root; the null include and id tables declared at the end of the class
    // tell mapBindings there is nothing else to collect.
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, sIncludes, sViewsWithIds));
  }
  private ContainerBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, 0
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root_);
    // Sets the flag to 0x1, so a rebind stays pending until executeBindings clears it.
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
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
}
