/*
 * Builds a GenderSelectBinding from an inflated layout whose root is a RelativeLayout. The public
 * constructor has mapBindings sort the tree into nineteen slots using the id table. The private
 * constructor casts each slot to its field type, clears the root's tag, tags the root with this
 * binding and requests a first rebind. No variables are bound, so the flag methods only track
 * whether a rebind is pending.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.xn.ppcredit.R;

public class GenderSelectBindingImpl extends GenderSelectBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers follow the layout order, with 0 left for the root. The resource names are used
    // as written, so ll_man_select_wonmen fills llManSelectWomen and rl_wonmen fills rlWomen.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nestedScrollView, 1);
    sViewsWithIds.put(R.id.view_bg, 2);
    sViewsWithIds.put(R.id.rl_man, 3);
    sViewsWithIds.put(R.id.rl_man_square_bg, 4);
    sViewsWithIds.put(R.id.iv_man_bg_person, 5);
    sViewsWithIds.put(R.id.web_view_men, 6);
    sViewsWithIds.put(R.id.ll_man_select_wonmen, 7);
    sViewsWithIds.put(R.id.rl_wonmen, 8);
    sViewsWithIds.put(R.id.rl_square_bg, 9);
    sViewsWithIds.put(R.id.iv_bg_person, 10);
    sViewsWithIds.put(R.id.web_view_wonmen, 11);
    sViewsWithIds.put(R.id.ll_wonmen_select_men, 12);
    sViewsWithIds.put(R.id.tv_women_text, 13);
    sViewsWithIds.put(R.id.iv_women_text, 14);
    sViewsWithIds.put(R.id.web_view_bottom, 15);
    sViewsWithIds.put(R.id.ll_title, 16);
    sViewsWithIds.put(R.id.iv_back, 17);
    sViewsWithIds.put(R.id.tv_title, 18);
  }

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout rootView;

  public GenderSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    // Nineteen slots: the root plus eighteen ids, covering the highest slot, 18.
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 19, sIncludes, sViewsWithIds));
  }
  private GenderSelectBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // Casts pick slots out of layout order to match the alphabetical parameters; for example
    // ivBack comes from slot 17 and webViewWomen from slot 11. A view of another type in a slot
    // throws ClassCastException.
    super(bindingComponent, root_, 0
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[12]
        , (android.support.v4.widget.NestedScrollView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[2]
        , (com.lanmevel.module.jsbridgenox5.BridgeWebView) bindings[15]
        , (com.lanmevel.module.jsbridgenox5.BridgeWebView) bindings[6]
        , (com.lanmevel.module.jsbridgenox5.BridgeWebView) bindings[11]
        );
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings read; the binding itself is then attached to the root
    // by setRootTag.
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
