/*
 * Base for a binding with no view fields; its constructor only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ContainerBinding extends ViewDataBinding {
  protected ContainerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }
}
