/*
 * Builds a WebBinding from a LinearLayout-rooted layout. mapBindings fills four slots, binding the
 * web_action_bar include into slot 2, and the private constructor casts them into fields and tags
 * the root. The flag methods cover both this binding and the nested action bar, whose pass runs
 * inside executeBindings.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.xn.ppcredit.R;

public class WebBindingImpl extends WebBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(4);
    // The include hangs off the root (index 0) and takes slot 2, between the two views with ids in
    // slots 1 and 3.
    sIncludes.setIncludes(0, new String[] {"web_action_bar"},
        new int[] {2}, new int[] {R.layout.web_action_bar});
    sViewsWithIds = new SparseIntArray();
    // Found by id only, so this include is passed on as a plain View with no binding of its own.
    sViewsWithIds.put(R.id.include_net_no_layout, 1);
    sViewsWithIds.put(R.id.bridgeWebView, 3);
  }

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootView;

  public WebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, sIncludes, sViewsWithIds));
  }
  private WebBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, 1
        , (com.xn.ppcredit.databinding.ActionbarCloseBaseBinding) bindings[2]
        , (com.lanmevel.module.jsbridgenox5.BridgeWebView) bindings[3]
        , (android.view.View) bindings[1]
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
    webActionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (localFieldDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this binding's flag is set or the nested action bar reports pending work.
    if (webActionBar.hasPendingBindings()) {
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
    executeBindingsOn(webActionBar);
    // batch finished
  }
}
