/*
 * Shows a slide-puzzle verification dialog. The background and the sliding piece arrive
 * Base64-encoded in a SlideCodeBean and are loaded with Glide. Moving the seek bar widens a spacer
 * view that pushes the piece across the background. Releasing the bar reports the final position,
 * as a fraction of the background width, to the listener. The refresh button asks the listener for
 * a new puzzle, which is supplied through setImageCode. showError shows a red state and restores
 * the normal slider after a second; clear restores it at once.
 */
package com.xn.ppcredit.ui.popWindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.xn.ppcredit.R;
import com.xn.ppcredit.model.SlideCodeBean;
import com.xn.ppcredit.ui.view.VerificationSeekBar;
import com.zh.common.util.ScreenUtils;

public class SlideImageCodeDialog extends Dialog {
    FrameLayout closeFl;
    ImageView bigImage;
    /**
     * Spacer in a LinearLayout whose width sets how far the small image sits from the left edge.
     */
    View emptyView;
    VerificationSeekBar mSeekBar;
    SlideCodeBean mImageCode;
    ImageView refreshImage;
    ImageView smallImg;
    /**
     * May be null; each use checks it first.
     */
    SlideImageListener mSlideImageListener;

    public void setSlideImageListener(SlideImageListener slideImageListener) {
        mSlideImageListener = slideImageListener;
    }

    public SlideImageCodeDialog(@NonNull Context context, SlideCodeBean imageCode) {
        super(context, R.style.NoBackGroundDialog);
        mImageCode = imageCode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_slideimagecode);
        mSeekBar = findViewById(R.id.sb_progress);
        closeFl = findViewById(R.id.fl_close);
        bigImage = findViewById(R.id.image_big);
        smallImg = findViewById(R.id.image_small);
        emptyView = findViewById(R.id.img_empty);
        refreshImage = findViewById(R.id.img_refresh);
        // initView must follow setContentView and resizes the window to 90% of screen width, e.g.
        // 1080 px becomes 972 px.
        initView();
        // Outside touches do not close the dialog; the close button still does.
        setCanceledOnTouchOutside(false);
        // Base64.decode throws IllegalArgumentException on malformed input, which would escape the
        // constructor.
        Glide.with(getContext()).load(Base64.decode(mImageCode.getOriginal(), Base64.DEFAULT)).into(bigImage);
        Glide.with(getContext()).load(Base64.decode(mImageCode.getSlide(), Base64.DEFAULT)).into(smallImg);
        closeFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                // With a 600 px background, a 100 px piece and progress 50, the spacer becomes 500
                // × 0.5 = 250 px. Before layout both widths are 0, so the spacer stays 0.
                layoutParams.width= (int) ((double)(bigImage.getWidth()-smallImg.getWidth())*((double)progress/100));
                emptyView.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mSlideImageListener != null) {
                    // This uses the spacer width for the final progress, e.g. 250 / 600 ≈ 0.417. If the
                    // background width is still 0, the result is NaN or Infinity, not an
                    // exception.
                    int spacerWidth = (int) ((double)(bigImage.getWidth()-smallImg.getWidth())*((double)seekBar.getProgress()/100));
                    mSlideImageListener.touchUp((double)spacerWidth/(double)bigImage.getWidth());
                }
            }
        });
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSlideImageListener != null) {
                    mSlideImageListener.upDateImage();
                }
            }
        });
        // The slider is set to its normal look and progress 0 before first display.
        clear();
    }

    public void setImageCode(SlideCodeBean slideCodeBean) {
        // Only the images change. The slider keeps its position until clear() resets it, and
        // setProgress(0) then also shrinks the spacer to 0.
        mImageCode = slideCodeBean;
        Glide.with(getContext()).load(Base64.decode(mImageCode.getOriginal(), Base64.DEFAULT)).into(bigImage);
        Glide.with(getContext()).load(Base64.decode(mImageCode.getSlide(), Base64.DEFAULT)).into(smallImg);
    }

    // 错误提示后恢复滑块初始状态
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for any message and repeats clear(), restoring the slider after showError's
            // one-second error display.
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_forgotpassword_seekbar));
            mSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.bg_seekbar_thumb));
            mSeekBar.setProgress(0);
            // setThumb recomputes the thumb offset, so the offset, padding and 25 dp side margins
            // are reapplied after each drawable change.
            mSeekBar.setThumbOffset(-1);
            mSeekBar.setPadding(1, 1, 1, 1);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams();
            params.leftMargin = ScreenUtils.getInstance(getContext()).dpToPx(25);
            params.rightMargin = ScreenUtils.getInstance(getContext()).dpToPx(25);
            mSeekBar.setLayoutParams(params);
        }
    };

    private void initView() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) ((double)ScreenUtils.getInstance(getContext()).getScreenWidth()*0.9);
        dialogWindow.setAttributes(lp);
    }

    public void showError() {
        // Progress is not reset here, so the piece stays where it was dropped during the error
        // display. Each call queues its own restore.
        mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_forgotpassword_seekbar_error));
        mSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.mipmap.slidecode_e));
        mHandler.sendEmptyMessageDelayed(0, 1000);
        mSeekBar.setThumbOffset(-1);
        mSeekBar.setPadding(1, 1, 1, 1);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams();
        params.leftMargin = ScreenUtils.getInstance(getContext()).dpToPx(25);
        params.rightMargin = ScreenUtils.getInstance(getContext()).dpToPx(25);
        mSeekBar.setLayoutParams(params);
    }

    public void clear() {
        // Resetting progress to 0 also collapses the spacer through onProgressChanged, moving the
        // piece back to the left edge.
        mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_forgotpassword_seekbar));
        mSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.bg_seekbar_thumb));
        mSeekBar.setProgress(0);
        mSeekBar.setThumbOffset(-1);
        mSeekBar.setPadding(1, 1, 1, 1);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams();
        params.leftMargin = ScreenUtils.getInstance(getContext()).dpToPx(25);
        params.rightMargin = ScreenUtils.getInstance(getContext()).dpToPx(25);
        mSeekBar.setLayoutParams(params);
    }

    public interface SlideImageListener {
        /**
         * Receives the spacer width divided by the background width, from 0 up to (background −
         * piece) / background.
         */
        void touchUp(double d);

        /**
         * Called when the refresh image is tapped.
         */
        void upDateImage();
    }
}
