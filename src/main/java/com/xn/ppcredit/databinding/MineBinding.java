/*
 * Exposes the widgets of its layout as final public fields so callers can use them directly. The
 * protected constructor forwards the root view and field count to ViewDataBinding, then stores the
 * views a subclass has found.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MineBinding extends ViewDataBinding {

    @NonNull
    public final TextView loginButton;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout creditValuesLayout;
    @NonNull
    public final LinearLayout helpLayout;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    public final LinearLayout wechatLayout;
    @NonNull
    public final LinearLayout searchBlackLayout;
    @NonNull
    public final TextView creditValuesText;
    @NonNull
    public final TextView loginPromptText;

    /**
     * Arguments are assigned by position. The TextViews go to loginButton, creditValuesText and
     * loginPromptText in order. The five LinearLayouts go to creditValuesLayout, helpLayout,
     * settingLayout, wechatLayout and searchBlackLayout.
     */
    protected MineBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, TextView textView, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.loginButton = textView;
        this.headImage = imageView;
        this.creditValuesLayout = linearLayout;
        this.helpLayout = linearLayout2;
        this.settingLayout = linearLayout3;
        this.wechatLayout = linearLayout4;
        this.searchBlackLayout = linearLayout5;
        this.creditValuesText = textView2;
        this.loginPromptText = textView3;
    }
}
