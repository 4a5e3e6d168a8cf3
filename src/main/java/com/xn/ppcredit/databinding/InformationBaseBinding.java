/*
 * Holds the views of the information screen: an included action bar binding and a ListView, each
 * assigned once by the subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

public abstract class InformationBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ActionbarBaseBinding actionbar;

  @NonNull
  public final ListView informationList;

  protected InformationBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, ActionbarBaseBinding actionbar, ListView informationList) {
    super(bindingComponent, root, localFieldCount);
    this.actionbar = actionbar;
    // Marks the action bar as contained, so its rebind requests go through this binding.
    setContainedBinding(this.actionbar);
    this.informationList = informationList;
  }
}
