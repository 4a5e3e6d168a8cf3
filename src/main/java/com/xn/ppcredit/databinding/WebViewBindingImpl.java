/*
 * Builds a WebViewBinding from a LinearLayout-rooted layout. mapBindings fills three slots: the
 * root at 0, the included action bar binding at 1 and the web view at 2. The private constructor
 * casts them into fields. Rebind state spans both bindings, so each flag method also calls into
 * the action bar.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.xn.ppcredit.R;

public class WebViewBindingImpl extends WebViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three entries, one per binding slot; only slot 1 holds an include, placed under the root.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"actionbar_left_iv_and_close_right_tv"},
        new int[] {1}, new int[] {R.layout.actionbar_left_iv_and_close_right_tv});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_view, 2);
  }

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootView;

  public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
  }
  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, 1
        , (com.xn.ppcredit.databinding.ActionbarBaseBinding) bindings[1]
        , (com.lanmevel.module.jsbridgenox5.BridgeWebView) bindings[2]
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
    // Invalidates the nested bar too, outside the lock, so one call marks both bindings for a full
    // rebind.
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
    // Clears this binding's flag first, then runs the nested action bar's pending bindings.
    executeBindingsOn(actionBar);
    // batch finished
  }
}
