/*
 * Holds the views of an action bar with back and close containers, a centered title, a right-side
 * text and the root container itself. Each is final and assigned once by the subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActionbarCloseBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView rightText;

  protected ActionbarCloseBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout backLayout, TextView centerText, LinearLayout closeLayout,
      LinearLayout rootLayout, TextView rightText) {
    super(bindingComponent, root, localFieldCount);
    this.backLayout = backLayout;
    this.centerText = centerText;
    this.closeLayout = closeLayout;
    this.rootLayout = rootLayout;
    this.rightText = rightText;
  }
}
