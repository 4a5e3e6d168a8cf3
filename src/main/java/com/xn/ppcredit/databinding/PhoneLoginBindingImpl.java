/*
 * Builds a PhoneLoginBinding from a layout rooted in a RelativeLayout. mapBindings places the root
 * and eleven views with ids into twelve slots. The private constructor casts them into the fields,
 * retags the root with this binding and marks everything for rebind. The three flag methods then
 * only track that pending state, as no variables are bound.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.xn.ppcredit.R;

public class PhoneLoginBindingImpl extends PhoneLoginBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow layout order from 1, with slot 0 being the root; for example et_phone takes 4
    // and et_code takes 7, which the constructor reads back by number.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_close, 1);
    sViewsWithIds.put(R.id.tv_logo, 2);
    sViewsWithIds.put(R.id.iv_phone, 3);
    sViewsWithIds.put(R.id.et_phone, 4);
    sViewsWithIds.put(R.id.line_phone, 5);
    sViewsWithIds.put(R.id.iv_code, 6);
    sViewsWithIds.put(R.id.et_code, 7);
    sViewsWithIds.put(R.id.tv_send_code, 8);
    sViewsWithIds.put(R.id.line_code, 9);
    sViewsWithIds.put(R.id.csb_btn, 10);
    sViewsWithIds.put(R.id.tv_personal_prompt, 11);
  }

  // pending rebind flags; -1 marks everything dirty
  private long localFieldDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout rootView;

  public PhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
    // Twelve slots cover the root plus the highest id slot, 11.
    this(bindingComponent, root_, mapBindings(bindingComponent, root_, 12, sIncludes, sViewsWithIds));
  }
  private PhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // Each slot must hold the stated class: slot 10 a CommonShapeButton, slots 4 and 7 a
    // ClearEditText. Anything else throws ClassCastException during construction.
    super(bindingComponent, root_, 0
        , (com.zh.custom_view.commonshapeview.CommonShapeButton) bindings[10]
        , (com.xn.ppcredit.ui.view.ClearEditText) bindings[7]
        , (com.xn.ppcredit.ui.view.ClearEditText) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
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
      // Any nonzero flag, whether the initial -1 or the 0x1 from invalidateAll, counts as pending.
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
