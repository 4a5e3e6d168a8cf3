/*
 * Gives a layout typed, final access to its title, image, flow layout, apply row and two apply
 * texts, so screens skip findViewById. A subclass locates the views and passes them to the
 * protected constructor, which sets up ViewDataBinding first and then stores each view.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xn.ppcredit.ui.view.RobFlowLayout;

public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final RobFlowLayout flowLayout;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvApplyNew;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run alphabetically by field name, not in layout order, so callers must match each
   * view by position.
   */
  protected CardBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      RobFlowLayout flowLayout, ImageView ivCard, LinearLayout llApply, TextView tvApply,
      TextView tvApplyNew, TextView tvTitle) {
    super(bindingComponent, root_, localFieldCount);
    this.flowLayout = flowLayout;
    this.ivCard = ivCard;
    this.llApply = llApply;
    this.tvApply = tvApply;
    this.tvApplyNew = tvApplyNew;
    this.tvTitle = tvTitle;
  }
}
