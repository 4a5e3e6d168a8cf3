/*
 * Holds a layout's views as final fields: an included action bar as its own
 * ActionbarCloseBaseBinding, a BridgeWebView, and a second include kept only as a plain View. The
 * constructor lets ViewDataBinding take the root first and links the action bar binding to this
 * one.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanmevel.module.jsbridgenox5.BridgeWebView;

public abstract class WebBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarCloseBaseBinding webActionBar;

  @NonNull
  public final BridgeWebView bridgeWebView;

  @NonNull
  public final View includeNetNoLayout;

  protected WebBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ActionbarCloseBaseBinding webActionBar, BridgeWebView bridgeWebView,
      View includeNetNoLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.webActionBar = webActionBar;
    setContainedBinding(this.webActionBar);
    this.bridgeWebView = bridgeWebView;
    this.includeNetNoLayout = includeNetNoLayout;
  }
}
