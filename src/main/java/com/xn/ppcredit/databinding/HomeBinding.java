/*
 * Declares the home layout's widgets as final public fields so callers can use each one directly
 * without a lookup. A concrete subclass finds the views in the inflated tree and passes them to
 * the protected constructor. That constructor forwards the root and field count to ViewDataBinding
 * and stores each view once. No field changes after construction.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xn.ppcredit.ui.view.HWLayout;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

import top.dodeman.waterdropindicator.WaterDropIndicator;

/**
 * This class is abstract, so only a subclass that knows how to locate the views can build it.
 * Every field is marked non-null, so the subclass must supply a view for each one.
 */
public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;
    @NonNull
    public final GifImageView gifImageView;
    @NonNull
    public final ImageView homeFloatImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout applyCardLayout;
    @NonNull
    public final HWLayout bannerLayout;
    @NonNull
    public final RelativeLayout checkMoreLayout;
    @NonNull
    public final RecyclerView cardListView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView lookMoreText;
    @NonNull
    public final TextView textTop;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView cardNameText;
    @NonNull
    public final ViewPager pageView;
    @NonNull
    public final WaterDropIndicator waterDropIndicator;

    /**
     * Arguments are assigned purely by position. The first ImageView becomes homeFloatImage and
     * the second becomes iconImage. The four TextViews fill lookMoreText, textTop, amountText and
     * cardNameText in that order. Swapping two arguments of the same type still compiles but binds
     * the wrong widget.
     */
    protected HomeBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, Banner banner, GifImageView gifImageView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, HWLayout hWLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ViewPager viewPager, WaterDropIndicator waterDropIndicator) {
        super(bindingComponent, view, localFieldCount);
        this.banner = banner;
        this.gifImageView = gifImageView;
        this.homeFloatImage = imageView;
        this.iconImage = imageView2;
        this.applyCardLayout = linearLayout;
        this.bannerLayout = hWLayout;
        this.checkMoreLayout = relativeLayout;
        this.cardListView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.lookMoreText = textView;
        this.textTop = textView2;
        this.amountText = textView3;
        this.cardNameText = textView4;
        this.pageView = viewPager;
        this.waterDropIndicator = waterDropIndicator;
    }
}
