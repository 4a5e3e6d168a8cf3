/*
 * Holds the views of a swipe captcha popup: the SwipeCaptchaView, the SeekBar that drags it, a
 * refresh image, and the content and popup layouts around them. Each is final and assigned once by
 * the subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.xn.ppcredit.ui.view.SwipeCaptchaView;

public abstract class CaptchaBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final SeekBar dragBar;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout popLayout;

  /**
   * A custom view from the ui.view package; this binding only stores the reference.
   */
  @NonNull
  public final SwipeCaptchaView captchaView;

  protected CaptchaBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, SeekBar dragBar, ImageView refreshImage, LinearLayout contentLayout,
      RelativeLayout popLayout, SwipeCaptchaView captchaView) {
    super(bindingComponent, root, localFieldCount);
    this.dragBar = dragBar;
    this.refreshImage = refreshImage;
    this.contentLayout = contentLayout;
    this.popLayout = popLayout;
    this.captchaView = captchaView;
  }
}
