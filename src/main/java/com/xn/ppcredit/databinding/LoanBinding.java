/*
 * Holds typed references to the loan layout's widgets as final public fields. A subclass locates
 * the views and passes them to the protected constructor. That constructor forwards the root view
 * and field count to ViewDataBinding, then stores each reference exactly once.
 */
package com.xn.ppcredit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xn.ppcredit.ui.view.HWLayout;
import com.xn.ppcredit.ui.view.NoScrollListView;

/**
 * Here rootLayout is a field of this base class, so a subclass can use it instead of keeping its
 * own copy of the root.
 */
public abstract class LoanBinding extends ViewDataBinding {

    @NonNull
    public final ImageView pictureImage;
    @NonNull
    public final ImageView pictureImage1;
    @NonNull
    public final ImageView pictureImage2;
    @NonNull
    public final HWLayout calculatorLayout;
    @NonNull
    public final LinearLayout carLoanLayout;
    @NonNull
    public final HWLayout cardSaleLayout;
    @NonNull
    public final LinearLayout houseLoanLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final NoScrollListView informationListView;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final RelativeLayout itemLayout1;
    @NonNull
    public final RelativeLayout itemLayout2;
    @NonNull
    public final RelativeLayout refuseReasonLayout;
    @NonNull
    public final RecyclerView specialRecyclerView;
    @NonNull
    public final NestedScrollView cheatScrollView;
    @NonNull
    public final TextView readerTimeText;
    @NonNull
    public final TextView refuseReasonText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are matched purely by position. The three ImageViews fill pictureImage,
     * pictureImage1 and pictureImage2 in order, and the two HWLayouts fill calculatorLayout then
     * cardSaleLayout. The three LinearLayouts fill carLoanLayout, houseLoanLayout and rootLayout,
     * and the four RelativeLayouts fill itemLayout, itemLayout1, itemLayout2 and
     * refuseReasonLayout. The TextViews go to readerTimeText, refuseReasonText and titleText.
     * Reordering arguments of the same type still compiles but binds the wrong widget.
     */
    protected LoanBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView imageView, ImageView imageView2, ImageView imageView3, HWLayout hWLayout, LinearLayout linearLayout, HWLayout hWLayout2, LinearLayout linearLayout2, LinearLayout linearLayout3, NoScrollListView noScrollListView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.pictureImage = imageView;
        this.pictureImage1 = imageView2;
        this.pictureImage2 = imageView3;
        this.calculatorLayout = hWLayout;
        this.carLoanLayout = linearLayout;
        this.cardSaleLayout = hWLayout2;
        this.houseLoanLayout = linearLayout2;
        this.rootLayout = linearLayout3;
        this.informationListView = noScrollListView;
        this.itemLayout = relativeLayout;
        this.itemLayout1 = relativeLayout2;
        this.itemLayout2 = relativeLayout3;
        this.refuseReasonLayout = relativeLayout4;
        this.specialRecyclerView = recyclerView;
        this.cheatScrollView = nestedScrollView;
        this.readerTimeText = textView;
        this.refuseReasonText = textView2;
        this.titleText = textView3;
    }
}
