/*
 * Holds the views of the about screen: an included action bar binding and two text views, each
 * assigned once by the subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class AboutBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ActionbarBaseBinding actionbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView sayText;

  protected AboutBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      ActionbarBaseBinding actionbar, TextView versionText, TextView sayText) {
    super(bindingComponent, root, localFieldCount);
    this.actionbar = actionbar;
    // Registering the action bar as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.actionbar);
    this.versionText = versionText;
    this.sayText = sayText;
  }
}
