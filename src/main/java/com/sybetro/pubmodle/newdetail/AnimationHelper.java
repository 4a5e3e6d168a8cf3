/*
 * Builds and starts Android view animations that move, scale and fade views between screen
 * positions on a detail page. Each create method reads the on-screen positions of views and turns
 * their difference into a 200 ms translation, sometimes with a scale or fade, and the animation
 * keeps its last frame. The start methods then play the animation on a view.
 * startAnimationWithListener reports the end of an animation to the one AnimationCallback held by
 * the shared singleton. getInstance must be called with a non-null context before
 * createOffsetAnimation or createSlideAlphaAnimation, because both convert dp through the static
 * appContext that it stores.
 */
package com.sybetro.pubmodle.newdetail;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class AnimationHelper {

    /**
     * One callback is shared by every caller of the singleton; setListener replaces it, and it is
     * read only when an animation ends, so the value current at that moment is the one used.
     */
    private AnimationCallback listener;

    public interface AnimationCallback {
        void onShow();
        void onHide();
    }

    /**
     * The application context is kept here rather than the caller's context. Each getInstance call
     * overwrites it, and a call that passes null sets it to null.
     */
    private static Context appContext;
    // 静态内部类单例，保证线程安全
    private static class SingletonHolder {
        private static final AnimationHelper INSTANCE = new AnimationHelper();
    }

    // 私有构造函数，防止外部实例化
    private AnimationHelper() {}

    /**
     * Always returns the same instance; only the stored context changes from one call to the next.
     */
    public static AnimationHelper getInstance(Context context) {

        appContext = context != null ? context.getApplicationContext() : null;
        return SingletonHolder.INSTANCE;}

    /**
     * Positions come from getLocationOnScreen, so both views must already be laid out for the
     * delta to mean anything.
     */
    public AnimationSet createTranslateAnimation(TextView fromTV, TextView toTV, boolean isExpanded) {
        int[] fromLocal = new int[2];
        int[] toLocal = new int[2];
        fromTV.getLocationOnScreen(fromLocal);
        toTV.getLocationOnScreen(toLocal);

        float startXDelta = 0;
        float startYDelta = 0;
        float endXDelta = 0;
        float endYDelta = 0;
        // Expanded starts at the offset and slides back to rest; otherwise it starts at rest and
        // ends at the offset. For example, fromTV at x=100 and toTV at x=40 give a 60 px X delta.
        if (isExpanded) {
            startXDelta = fromLocal[0]-toLocal[0];
            startYDelta = fromLocal[1]-toLocal[1];
        } else {
            endXDelta = fromLocal[0]-toLocal[0];
            endYDelta = fromLocal[1]-toLocal[1];
        }

        // With false, each child keeps its own interpolator; this single translation sets none, so
        // the platform default applies.
        AnimationSet set = new AnimationSet(false);

        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.ABSOLUTE, startXDelta,
                Animation.ABSOLUTE, endXDelta,
                Animation.ABSOLUTE, startYDelta,
                Animation.ABSOLUTE, endYDelta
        );
        set.addAnimation(translateAnim);

        set.setDuration(200);
        // Fill-after keeps the last frame drawn, but the view's layout position never changes, so
        // it still takes touches at its original place.
        set.setFillAfter(true);
        return set;
    }

    public void restartAnimation(View targetView, Animation animation, boolean isExpanded) {
        // Clearing first cancels any running animation, so the new one always begins from its
        // first frame.
        targetView.clearAnimation();
        targetView.startAnimation(animation);
    }
    /**
     * 缩放移动动画，位移时按两个视图的尺寸差居中对齐
     */
    public AnimationSet createZoomMoveAnimation(View fromImageView, View toTextView, boolean isExpanded) {
        // 获取两个视图的位置
        int[] fromLocal = new int[2];
        int[] toLocal = new int[2];
        fromImageView.getLocationOnScreen(fromLocal);
        toTextView.getLocationOnScreen(toLocal);

        float startXDelta = 0;
        float startYDelta = 0;
        float endXDelta = 0;
        float endYDelta = 0;

        if (isExpanded) {
            // 展开状态：从偏移位置移回原位
            startXDelta = fromLocal[0] - toLocal[0]-( toTextView.getWidth() - fromImageView.getWidth()) / 2;
            startYDelta = fromLocal[1] - toLocal[1]-(toTextView.getHeight() - fromImageView.getHeight()) / 2;
        } else {
            // 收起状态：从原位移到偏移位置
            endXDelta = fromLocal[0] - toLocal[0]-( toTextView.getWidth() - fromImageView.getWidth()) / 2;
            endYDelta = fromLocal[1] - toLocal[1]-(toTextView.getHeight() - fromImageView.getHeight()) / 2;
        }

        AnimationSet set = new AnimationSet(false); // 使用独立插值器

        // X轴移动动画 - 使用固定插值器
        TranslateAnimation translateXAnim = new TranslateAnimation(
                Animation.ABSOLUTE, startXDelta,
                Animation.ABSOLUTE, endXDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        // Splitting the axes gives two linear translations, while the scale below sets no
        // interpolator and so moves with the platform default.
        translateXAnim.setInterpolator(new LinearInterpolator());

        // Y轴移动动画 - 使用固定插值器
        TranslateAnimation translateYAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, startYDelta,
                Animation.ABSOLUTE, endYDelta
        );
        translateYAnim.setInterpolator(new LinearInterpolator());

        // 组合所有动画 - 移动动画使用独立插值器
        set.addAnimation(translateXAnim);
        set.addAnimation(translateYAnim);

        // 缩放动画单独设置
        float scaleFrom = isExpanded ? 0.66f : 1.0f;
        // The four-argument ScaleAnimation pivots on the view's top-left corner, so shrinking to
        // 0.66 also pulls the visual centre up and left.
        float scaleTo = isExpanded ? 1.0f : 0.66f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                scaleFrom, scaleTo, scaleFrom, scaleTo);

        set.addAnimation(scaleAnimation);

        // A duration set on the set overrides each child's own, so translation and scale finish
        // together after 200 ms.
        set.setDuration(200);
        set.setFillAfter(true);

        return set;
    }
    public void restartAnimationWithReset(View targetView, Animation animation, boolean isExpanded) {

        // 清除可能存在的动画
        targetView.clearAnimation();
        // 重新开始动画
        targetView.startAnimation(animation);
    }
    public Animation createOffsetAnimation(TextView fromImageView, TextView toTextView, boolean isExpanded) {
        int[] fromLocal = new int[2];
        int[] toLocal = new int[2];
        fromImageView.getLocationOnScreen(fromLocal);
        toTextView.getLocationOnScreen(toLocal);

        float fromX = 0;
        float fromY = 0;
        float toX = 0;
        float toY = 0;

        // Each delta is the from position minus the to position, less a further 4 dp in X and 10
        // dp in Y. For example, from (20,100), to (60,300) at density 2 give X = -(40+8.5) = -48.5
        // and Y = -(200+20.5) = -220.5.
        if (isExpanded) {
            // 展开状态：从偏移位置移回原位
            fromX = -(toLocal[0] - fromLocal[0] + dipToPx(appContext, 4)); // 横向额外偏移 4dp
            fromY = -(toLocal[1] - fromLocal[1] + dipToPx(appContext, 10)); // 纵向额外偏移 10dp

        } else {
            // 收起状态：从原位移到偏移位置
            toX = -(toLocal[0] - fromLocal[0] +  dipToPx(appContext, 4)); // 横向额外偏移 4dp
            toY = -(toLocal[1] - fromLocal[1] +  dipToPx(appContext, 10)); // 纵向额外偏移 10dp
        }

        AnimationSet set = new AnimationSet(false);

        // X轴移动动画
        TranslateAnimation translateXAnim = new TranslateAnimation(
                Animation.ABSOLUTE, fromX,
                Animation.ABSOLUTE, toX,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        translateXAnim.setInterpolator(new LinearInterpolator());

        // Y轴移动动画
        TranslateAnimation translateYAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, fromY,
                Animation.ABSOLUTE, toY
        );
        translateYAnim.setInterpolator(new LinearInterpolator());

        // 添加到动画集
        set.addAnimation(translateXAnim);
        set.addAnimation(translateYAnim);

        // 缩放动画
        float fromScale = isExpanded ? 0.8f : 1.0f;
        // The scale runs between 0.8 and full size and pivots at the top-left corner, as in
        // createZoomMoveAnimation.
        float toScale = isExpanded ? 1.0f : 0.8f;

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                fromScale, toScale,
                fromScale, toScale
        );
        set.addAnimation(scaleAnimation);

        set.setDuration(200);
        set.setFillAfter(true);

        return set;
    }
    public void restartAnimationOnce(View targetView, Animation animation, boolean isExpanded) {

        // 清除当前动画
        targetView.clearAnimation();
        // 立即从头开始播放动画
        targetView.startAnimation(animation);
    }

    public AnimationSet createSlideAnimation(TextView startPoint, TextView endPoint, boolean isIn) {
        int[] startloca = new int[2];
        int[] endloca = new int[2];
        startPoint.getLocationOnScreen(startloca);
        endPoint.getLocationOnScreen(endloca);

        float startXDelta = 0;
        float startYDelta = 0;
        float endXDelta = 0;
        float endYDelta = 0;
        // isIn works like isExpanded elsewhere: true starts at startPoint's offset from endPoint
        // and ends at rest, and false runs the other way.
        if (isIn) {
            startXDelta = startloca[0]-endloca[0];
            startYDelta = startloca[1]-endloca[1];
        } else {
            endXDelta = startloca[0]-endloca[0];
            endYDelta = startloca[1]-endloca[1];
        }

        AnimationSet set = new AnimationSet(false);

// X轴移动动画
        TranslateAnimation translateXAnim = new TranslateAnimation(
                Animation.ABSOLUTE, startXDelta,
                Animation.ABSOLUTE, endXDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0
        );
        translateXAnim.setInterpolator(new LinearInterpolator());

// Y轴移动动画
        TranslateAnimation translateYAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, startYDelta,
                Animation.ABSOLUTE, endYDelta
        );
        translateYAnim.setInterpolator(new LinearInterpolator());

// 组合所有动画
        set.addAnimation(translateXAnim);
        set.addAnimation(translateYAnim);


        set.setDuration(200);
        set.setFillAfter(true);
        return set;
    }
    public void startAnimationWithListener(View targetView, AnimationSet animationSet, boolean isExpanded) {
        // 开始动画并设置动画监听器
        targetView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    // isExpanded is captured when this listener is built, so the end event reports
                    // the state passed to this call. Nothing is reported when no callback has been
                    // set.
                    if (isExpanded) {
                        listener.onShow();
                    } else {
                        listener.onHide();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    public Animation createFadeOutAnimation(){
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0f);
        // Decelerate makes the fade slow down as it ends. Fill-after leaves the view invisible,
        // but it stays laid out and still receives touches.
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        alphaAnim.setDuration(200);
        alphaAnim.setFillAfter(true);
        return alphaAnim;
    }
    public Animation createFadeInAnimation(){
        // 淡入动画：渐显
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        // The fade starts slowly and speeds up; the duration call shares this line.
        alphaAnim.setInterpolator(new AccelerateInterpolator());        alphaAnim.setDuration(200);
        alphaAnim.setFillAfter(true);
        return alphaAnim;
    }

    public void startAnimationForViews(Animation fadeInAnim, boolean isExpanded, View... views) {

        // The same Animation object is started on each view in turn, and an empty argument list
        // does nothing.
        for (View view : views) {
            view.startAnimation(fadeInAnim);
        }


    }
    /**
     * 透明度滑动动画
     */
    public AnimationSet createSlideAlphaAnimation(ImageView targetView, boolean isExpanded) {
        // 获取ImageView的原始位置
        int[] imageLocation = new int[2];
        targetView.getLocationOnScreen(imageLocation);

        AnimationSet set = new AnimationSet(false);

        // 滑动动画
        float startYDelta = 0;
        float endYDelta = 0;

        // Collapsed starts 140 dp below, then rises to place while fading in; expanded sinks 140
        // dp while fading out. At density 3 the distance is 140*3+0.5 = 420.5 px. Both children
        // use the default interpolator.
        if (!isExpanded) {
            startYDelta = dipToPx(appContext, 140);
        } else {
            endYDelta = dipToPx(appContext, 140);
        }

        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, startYDelta,
                Animation.ABSOLUTE, endYDelta
        );
        set.addAnimation(translateAnim);

        // 透明度动画
        float fromAlpha = isExpanded ? 1.0f : 0.0f;
        float toAlpha = isExpanded ? 0.0f : 1.0f;
        AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        set.addAnimation(alphaAnim);

        set.setDuration(200);
        set.setFillAfter(true);
        return set;
    }

    public void startAnimationSimple(View targetView, AnimationSet animationSet, boolean isExpanded) {
        // Starts the animation without clearing an earlier one first.
        targetView.startAnimation(animationSet);
    }
    public void setListener(AnimationCallback listener) {
        this.listener = listener;
    }


    public static float dipToPx(Context context, float dip) {

        // The context must be non-null.
        final float scale = context.getResources().getDisplayMetrics().density;

        // Returns dip times density plus 0.5 without any cast, so the fraction is kept; for
        // example, 10 dp at density 1.5 gives 15.5 px.
        return dip * scale + 0.5f;

    }
}
