/*
 * Exposes eighteen views of one layout as final, typed fields: four ImageViews, three
 * LinearLayouts, a NestedScrollView, four RelativeLayouts, two TextViews, a plain View and three
 * BridgeWebView instances. A subclass finds these views and passes them in. The constructor lets
 * ViewDataBinding take the root and component first, then stores each view.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevel.module.jsbridgenox5.BridgeWebView;

public abstract class GenderSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgPerson;

  @NonNull
  public final ImageView ivManBgPerson;

  @NonNull
  public final ImageView ivWomenText;

  @NonNull
  public final LinearLayout llManSelectWomen;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWomenSelectMen;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlMan;

  @NonNull
  public final RelativeLayout rlManSquareBg;

  @NonNull
  public final RelativeLayout rlSquareBg;

  @NonNull
  public final RelativeLayout rlWomen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWomenText;

  @NonNull
  public final View viewBg;

  @NonNull
  public final BridgeWebView webViewBottom;

  @NonNull
  public final BridgeWebView webViewMen;

  @NonNull
  public final BridgeWebView webViewWomen;

  /**
   * Parameters are in alphabetical order of the field names, not layout order, so a caller must
   * line up eighteen views by position. A swap between two views of the same type, such as
   * webViewMen and webViewWomen, still compiles and binds each field to the other view.
   */
  protected GenderSelectBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView ivBack,
      ImageView ivBgPerson, ImageView ivManBgPerson, ImageView ivWomenText,
      LinearLayout llManSelectWomen, LinearLayout llTitle, LinearLayout llWomenSelectMen,
      NestedScrollView nestedScrollView, RelativeLayout rlMan, RelativeLayout rlManSquareBg,
      RelativeLayout rlSquareBg, RelativeLayout rlWomen, TextView tvTitle, TextView tvWomenText,
      View viewBg, BridgeWebView webViewBottom, BridgeWebView webViewMen,
      BridgeWebView webViewWomen) {
    super(bindingComponent, root_, localFieldCount);
    this.ivBack = ivBack;
    this.ivBgPerson = ivBgPerson;
    this.ivManBgPerson = ivManBgPerson;
    this.ivWomenText = ivWomenText;
    this.llManSelectWomen = llManSelectWomen;
    this.llTitle = llTitle;
    this.llWomenSelectMen = llWomenSelectMen;
    this.nestedScrollView = nestedScrollView;
    this.rlMan = rlMan;
    this.rlManSquareBg = rlManSquareBg;
    this.rlSquareBg = rlSquareBg;
    this.rlWomen = rlWomen;
    this.tvTitle = tvTitle;
    this.tvWomenText = tvWomenText;
    this.viewBg = viewBg;
    this.webViewBottom = webViewBottom;
    this.webViewMen = webViewMen;
    this.webViewWomen = webViewWomen;
  }
}
