/*
 * Holds the four views of an action bar layout: left and right containers, a title and a
 * right-side text. Each is final and assigned once by a subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActionbarBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightText;

  protected ActionbarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout leftLayout, TextView titleText, LinearLayout rightLayout,
      TextView rightText) {
    super(bindingComponent, root, localFieldCount);
    this.leftLayout = leftLayout;
    this.titleText = titleText;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
  }
}
