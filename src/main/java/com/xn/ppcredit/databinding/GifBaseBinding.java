/*
 * Holds the two views of a GIF layout, a GifImageView from pl.droidsonroids.gif and its
 * RelativeLayout root, each assigned once by the subclass constructor.
 */
package com.xn.ppcredit.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifBaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final RelativeLayout rootLayout;

  protected GifBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      GifImageView gifImage, RelativeLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.gifImage = gifImage;
    this.rootLayout = rootLayout;
  }
}
