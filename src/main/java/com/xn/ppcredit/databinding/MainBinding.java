/*
 * Holds the three views of a layout, a LinearLayout, a BottomTabBar and a NoScrollViewPager, as
 * final fields. The protected constructor sets them once, after ViewDataBinding has taken the root
 * and component.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.xn.ppcredit.ui.view.BottomTabBar;
import com.xn.ppcredit.ui.view.NoScrollViewPager;

public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shadowLayout;

  @NonNull
  public final BottomTabBar bottomTabBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Parameter order must match the subclass's arguments: shadowLayout, then bottomTabBar, then
   * viewPager.
   */
  protected MainBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      LinearLayout shadowLayout, BottomTabBar bottomTabBar, NoScrollViewPager viewPager) {
    super(bindingComponent, root_, localFieldCount);
    this.shadowLayout = shadowLayout;
    this.bottomTabBar = bottomTabBar;
    this.viewPager = viewPager;
  }
}
