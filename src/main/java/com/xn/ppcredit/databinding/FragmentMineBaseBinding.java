/*
 * Holds the views of the mine page: an avatar image, a phone number text, a history divider and
 * five LinearLayout rows for login, viewing history, about, private and settings. Each field is
 * final and assigned once by the subclass constructor. The rows are separate fields, so code using
 * them addresses each by name rather than by position.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FragmentMineBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout lookHistoryLayout;

  @NonNull
  public final LinearLayout privateLayout;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView phoneNumberText;

  /**
   * Typed as a plain View, so only View methods are available on the divider.
   */
  @NonNull
  public final View historyDivider;

  protected FragmentMineBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView avatarView, LinearLayout aboutLayout,
      LinearLayout lookHistoryLayout, LinearLayout privateLayout, LinearLayout loginLayout,
      LinearLayout settingLayout, TextView phoneNumberText, View historyDivider) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
    this.aboutLayout = aboutLayout;
    this.lookHistoryLayout = lookHistoryLayout;
    this.privateLayout = privateLayout;
    this.loginLayout = loginLayout;
    this.settingLayout = settingLayout;
    this.phoneNumberText = phoneNumberText;
    this.historyDivider = historyDivider;
  }
}
