/*
 * Draws a scanning overlay: a translucent mask over a screenWidth by screenHeight area with a hole
 * left for guideRect, an optional bitmap scaled to the guide's width, a blue outline around the
 * guide, and optional wrapped tip text below it. guideRect must be set before the view draws,
 * since onDraw reads its edges directly. setTips and setShowBitmap only store values, which the
 * next onDraw renders.
 */
package com.welvarex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welvarex.card.R;
import com.welvarex.utils.UnitUtil;

public class MyDrawView extends View {
    private static final String TAG = "MyDrawView";

    private Context mContext;

    /**
     * 屏幕高度，默认1920
     */
    public int screenHeight = 1920;
    /**
     * 屏幕宽度，默认1080
     */
    public int screenWidth = 1080;

    private float LINEWIDTH = 40;

    /**
     * 提示文字的大小
     */
    private int TEXTSIZE = 14;

    /**
     * 提示文字的左右缩进
     */
    private int INDEXTWIDTH = 80;

    /**
     * 标示是否绘制背景图片
     */
    private boolean showBitmap = false;


    /**
     * Drawn below the guide only when non-empty; null or empty skips the text.
     */
    private String tips;
    /**
     * Recreated on every onDraw rather than once.
     */
    private Paint linePaint;


    /**
     * Bitmap
     */
    private Bitmap mBitmap;
    /**
     * 背景遮罩的画笔
     */
    private Paint mBackgroundPaint;
    /**
     * 识别引导框
     */
    public Rect guideRect;
    /**
     * Rebuilt on every onDraw from the current guideRect and screen size.
     */
    private Path mBackgroundPath;

    public MyDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyDrawView(Context context) {
        super(context);
        mContext = context;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isShowBitmap() {
        return showBitmap;
    }

    /**
     * When showBitmap is true the bitmap must be non-null, because onDraw passes it to
     * reSizeBitmap without a check.
     */
    public void setShowBitmap(boolean showBitmap, Bitmap bitmap) {
        this.showBitmap = showBitmap;
        this.mBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect guide_rect = guideRect;

        Rect back_rect = new Rect(0, 0, screenWidth, screenHeight);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setARGB(255, 75, 152, 255);

        /**
         * 绘制引导框外的背景遮罩
         */
        mBackgroundPath = new Path();
        // The outer rectangle goes clockwise and the guide counter-clockwise, so under the default
        // non-zero winding fill they cancel inside the guide and only the area around it is
        // masked.
        mBackgroundPath.addRect(new RectF(back_rect), Path.Direction.CW);
        mBackgroundPath.addRect(new RectF(guide_rect), Path.Direction.CCW);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.clearShadowLayer();        // 清除阴影
        mBackgroundPaint.setStyle(Paint.Style.FILL);// 填充模式
        mBackgroundPaint.setColor(getResources().getColor(R.color.lf_cl_1a1d1e22));
        // Set after setColor, this replaces the resource color's alpha, making the mask about 90
        // percent opaque (230 of 255).
        mBackgroundPaint.setAlpha(230);
        canvas.drawPath(mBackgroundPath, mBackgroundPaint);// 绘制

        Paint paint = new Paint();
        if (isShowBitmap()) {// 需要在背景上添加图片
            // A new scaled bitmap is created on every draw.
            Bitmap bitmap = reSizeBitmap(mBitmap);
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            int calculatedPosX;
            int calculatedPosY;

            //矩形宽度大于图片宽度
            if (guideRect.width() > imageWidth) {
                // The bitmap was scaled to the guide's width, so the widths match up to rounding
                // and X stays at or near the guide's left edge.
                int widthDifference = guideRect.width() - imageWidth;
                calculatedPosX = guideRect.left - widthDifference / 2;
            } else {
                calculatedPosX = guideRect.left;
            }

            //矩形高度大于图片高度
            if (guideRect.height() > imageHeight) {
                // Example: guide height 600 and image height 400 give a difference of 200, so the
                // image starts 100 px below the guide's top; a taller image is top-aligned and
                // extends past the bottom.
                int heightDifference = guideRect.height() - imageHeight;
                calculatedPosY = guideRect.top + heightDifference / 2;//图片在框中纵向居中放置
            } else {
                calculatedPosY = guideRect.top;
            }

            canvas.drawBitmap(bitmap, calculatedPosX, calculatedPosY, paint);
        }

        UnitUtil.dp2Px(mContext, LINEWIDTH);

        /**
         * tl-tr
         */
        canvas.drawLine(guideRect.left, guideRect.top, guideRect.right, guideRect.top, linePaint);
        /**
         * tl-bl
         */
        canvas.drawLine(guideRect.left, guideRect.top, guideRect.left, guideRect.bottom, linePaint);
        /**
         * br-bl
         */
        canvas.drawLine(guideRect.right, guideRect.bottom, guideRect.left, guideRect.bottom, linePaint);
        /**
         * br-tr
         */
        canvas.drawLine(guideRect.right, guideRect.bottom, guideRect.right, guideRect.top, linePaint);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        // TEXTSIZE is in dp; at density 3 the 14 dp become 42 px.
        textPaint.setTextSize(dip2px(TEXTSIZE));
        Paint.FontMetricsInt fnPaintMetrics = textPaint.getFontMetricsInt();
        int baseline = (guideRect.bottom + guideRect.top - fnPaintMetrics.bottom - fnPaintMetrics.top) / 2;
        textPaint.setStyle(Paint.Style.FILL);

        if (!TextUtils.isEmpty(getTips())) {
            // The wrap width is the guide width minus 80 px, so the guide must be wider than
            // INDEXTWIDTH or the width goes negative and the layout rejects it. With a guide 800
            // px wide the text wraps at 720 px. The translation below then starts it 40 px inside
            // the left edge and 20 px under the guide.
            StaticLayout layout = new StaticLayout(getTips(), textPaint, guideRect.width() - INDEXTWIDTH, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
            // 提示文字画在引导框下方20像素处
            canvas.translate(guideRect.right - layout.getWidth() - INDEXTWIDTH / 2, guideRect.bottom + 20);
            layout.draw(canvas);
        }

    }

    /**
     * Scales both axes by guide width over bitmap width, keeping the aspect ratio. For example, a
     * 400 by 300 bitmap in an 800-wide guide gets factor 2.0 and becomes 800 by 600. The float
     * cast keeps the ratio from being cut to an integer.
     */
    private Bitmap reSizeBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float scaledFactor = (float) (guideRect.right - guideRect.left) / bitmap.getWidth();
        matrix.postScale(scaledFactor, scaledFactor);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Truncates instead of rounding: 14 dp at density 2.625 gives 36.75, returned as 36.
     */
    public int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

}
