/*
 * Holds an included action bar, as an ActionbarBaseBinding, and a BridgeWebView as final fields.
 * The constructor sets up ViewDataBinding, stores the action bar and links it to this binding
 * before storing the web view.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanmevel.module.jsbridgenox5.BridgeWebView;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarBaseBinding actionBar;

  @NonNull
  public final BridgeWebView webView;

  protected WebViewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ActionbarBaseBinding actionBar, BridgeWebView webView) {
    super(bindingComponent, root_, localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
    this.webView = webView;
  }
}
