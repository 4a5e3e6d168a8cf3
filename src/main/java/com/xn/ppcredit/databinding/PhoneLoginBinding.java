/*
 * Holds eleven views as final, typed fields: two ClearEditText inputs, two ImageViews, two plain
 * Views, three TextViews, a LinearLayout and a CommonShapeButton. A subclass locates them and
 * passes them to the protected constructor, which lets ViewDataBinding take the root and component
 * before storing each one.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xn.ppcredit.ui.view.ClearEditText;
import com.zh.custom_view.commonshapeview.CommonShapeButton;

public abstract class PhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final CommonShapeButton csbBtn;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final View lineCode;

  @NonNull
  public final View linePhone;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvPersonalPrompt;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Parameters run alphabetically by field name, so etCode precedes etPhone even though et_phone
   * comes first in the subclass's id table. Two same-typed arguments that are swapped would still
   * compile and bind the wrong views.
   */
  protected PhoneLoginBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      CommonShapeButton csbBtn, ClearEditText etCode, ClearEditText etPhone, ImageView ivCode,
      ImageView ivPhone, LinearLayout layoutClose, View lineCode, View linePhone, TextView tvLogo,
      TextView tvPersonalPrompt, TextView tvSendCode) {
    super(bindingComponent, root_, localFieldCount);
    this.csbBtn = csbBtn;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCode = ivCode;
    this.ivPhone = ivPhone;
    this.layoutClose = layoutClose;
    this.lineCode = lineCode;
    this.linePhone = linePhone;
    this.tvLogo = tvLogo;
    this.tvPersonalPrompt = tvPersonalPrompt;
    this.tvSendCode = tvSendCode;
  }
}
