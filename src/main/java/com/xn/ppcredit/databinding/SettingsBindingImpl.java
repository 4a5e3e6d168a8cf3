/*
 * Builds a SettingsBinding from a LinearLayout-rooted layout that includes an action bar layout.
 * mapBindings fills eight slots, creating the included binding in slot 1, and the private
 * constructor casts them into the fields. Each flag method also reaches into the action bar
 * binding: invalidateAll resets both, hasPendingBindings reports pending if either one is, and
 * executeBindings runs the nested binding's pass after clearing its own flag.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.xn.ppcredit.R;

public class SettingsBindingImpl extends SettingsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the eight binding slots. The include under the root (index 0) takes slot 1, which
    // is why the plain ids start at 2.
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"actionbar_left_iv_and_close_right_tv"},
        new int[] {1}, new int[] {R.layout.actionbar_left_iv_and_close_right_tv});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_clean, 2);
    sViewsWithIds.put(R.id.tv_size, 3);
    sViewsWithIds.put(R.id.layout_version, 4);
    sViewsWithIds.put(R.id.tv_version, 5);
    sViewsWithIds.put(R.id.btn_loginout_cheat, 6);
    sViewsWithIds.put(R.id.btn_loginout, 7);
  }

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootView;

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, sIncludes, sViewsWithIds));
  }
  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // Passes 1 as the local field count, where the bindings in this package without an include
    // pass 0.
    super(bindingComponent, root_, 1
        , (com.xn.ppcredit.databinding.ActionbarBaseBinding) bindings[1]
        , (com.zh.custom_view.commonshapeview.CommonShapeButton) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.rootView = (android.widget.LinearLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      localFieldDirtyFlags = 0x2L;
    }
    // Runs outside the lock, and only after the super constructor has set actionBar, so the nested
    // bar is marked fully dirty too.
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (localFieldDirtyFlags != 0) {
        return true;
      }
    }
    if (actionBar.hasPendingBindings()) {
      return true;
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
    executeBindingsOn(actionBar);
    // batch finished
  }
}
