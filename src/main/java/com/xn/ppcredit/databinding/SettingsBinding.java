/*
 * Gives typed, final access to a layout's views: an included action bar held as its own
 * ActionbarBaseBinding, a CommonShapeButton, two LinearLayouts and three TextViews. The protected
 * constructor lets ViewDataBinding take the root and component, then stores each view, linking the
 * action bar binding to this one as it goes.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.custom_view.commonshapeview.CommonShapeButton;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarBaseBinding actionBar;

  @NonNull
  public final CommonShapeButton btnLoginout;

  @NonNull
  public final TextView btnLoginoutCheat;

  @NonNull
  public final LinearLayout layoutClean;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersion;

  protected SettingsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ActionbarBaseBinding actionBar, CommonShapeButton btnLoginout, TextView btnLoginoutCheat,
      LinearLayout layoutClean, LinearLayout layoutVersion, TextView tvSize, TextView tvVersion) {
    super(bindingComponent, root_, localFieldCount);
    this.actionBar = actionBar;
    // Links the nested binding to this one as its container, so rebinds of the action bar are
    // driven from here; it needs the field already assigned.
    setContainedBinding(this.actionBar);
    this.btnLoginout = btnLoginout;
    this.btnLoginoutCheat = btnLoginoutCheat;
    this.layoutClean = layoutClean;
    this.layoutVersion = layoutVersion;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
  }
}
