/*
 * Holds the views of the logout dialog: the RelativeLayout root and the cancel and logout texts,
 * each assigned once by the subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LogoutDialogBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView logoutText;

  protected LogoutDialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout rootLayout, TextView cancelText, TextView logoutText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.logoutText = logoutText;
  }
}
