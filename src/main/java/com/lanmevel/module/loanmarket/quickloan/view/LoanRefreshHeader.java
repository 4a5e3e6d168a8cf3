/*
 * Acts as a pull-to-refresh header for the refresh layout library it implements. It shows an
 * inflated image that grows with the pull and switches to an animated drawable while refreshing.
 * The constructor sizes the inner layout to full screen width and a fixed height. onPulling scales
 * the image by pull progress, and onStateChanged swaps its background drawable by state; the
 * remaining callbacks do nothing.
 */
package com.lanmevel.module.loanmarket.quickloan.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;

import pl.droidsonroids.gif.GifImageView;

/**
 * 借款平台刷新头
 */
public class LoanRefreshHeader extends LinearLayout implements g {
    /**
     * Inflated without a parent, then added as this LinearLayout's only child.
     */
    private View headerView;
    private GifImageView gifImage;
    private RelativeLayout totalLayout;

    public LoanRefreshHeader(@NonNull Context context) {
        super(context);
        headerView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.lm_view_loan_head, null);
        gifImage = (GifImageView) headerView.findViewById(ResourceIds.IdRes.iv_gif);
        totalLayout = (RelativeLayout) headerView.findViewById(ResourceIds.IdRes.rl_total);
        // rl_total takes its layout params from its parent in the inflated layout, so the cast
        // requires that parent to be a ConstraintLayout; any other parent type throws
        // ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) totalLayout.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        // The height comes from ScreenUtil.dp2px(context, 92) and does not depend on the height
        // later passed to onInitialized.
        layoutParams.height = ScreenUtil.dp2px(context, 92.0F);
        totalLayout.setLayoutParams(layoutParams);
        addView(headerView);
    }

    @Override
    public void onInitialized(@NonNull i kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull j layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull j layout, boolean success) {
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    @NonNull
    public View getView() {
        // Returns this outer LinearLayout, not the inflated headerView, as the view the library
        // works with.
        return this;
    }

    @Override
    @NonNull
    public c_2 getSpinnerStyle() {
        return c_2.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // Scale follows percent only up to 1. For example, percent 0.4 draws the image at 40%
        // size; pulling past 1 leaves the last scale applied at or below 1.
        if (percent <= 1) {
            gifImage.setScaleX(percent);
            gifImage.setScaleY(percent);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(j layout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(j refreshLayout, b_2 oldState, b_2 newState) {
        // Only Refreshing sets lm_gif_loan_refresh; None, PullDownToRefresh, ReleaseToRefresh and
        // every other state set the static lm_ic_loan_refresh. The drawable is set as the view's
        // background, not its image source.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                gifImage.setBackgroundResource(ResourceIds.DrawableRes.lm_ic_loan_refresh);
                break;
            case Refreshing:
                gifImage.setBackgroundResource(ResourceIds.DrawableRes.lm_gif_loan_refresh);
                break;
            case ReleaseToRefresh:
                gifImage.setBackgroundResource(ResourceIds.DrawableRes.lm_ic_loan_refresh);
                break;
            default:
                gifImage.setBackgroundResource(ResourceIds.DrawableRes.lm_ic_loan_refresh);
                break;
        }
    }
}
