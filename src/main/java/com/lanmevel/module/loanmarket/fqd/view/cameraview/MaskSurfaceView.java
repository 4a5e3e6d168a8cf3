/*
 * Stacks a camera preview surface under a translucent overlay that darkens everything outside a
 * rectangular window and outlines that window. The constructor records the default display size
 * and registers the layout with the CameraController singleton. Surface size changes are passed to
 * that controller, and surface destruction releases it. setMaskSize supplies the window size, the
 * overlay combines it with the surface size the callback stores, and getMaskSize reports both.
 */
package com.lanmevel.module.loanmarket.fqd.view.cameraview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sybetro.pubmodle.View.SSDMyCameraView.CameraController;
import com.welvarex.utils.Util;
import com.lanmevel.module.loanmarket.loanhome.R;

public class MaskSurfaceView extends FrameLayout {
    
    /**
     * Mask window size in pixels. When both are zero the overlay draws nothing, and onDraw may
     * swap them in place to match the surface orientation.
     */
    private int maskWidth;
    private int maskHeight;
    private int maskMargin = 100;
    
    private MaskSurface surfaceView;
    private MaskOverlayView overlayView;
    
    /**
     * Written by surfaceChanged and read by the overlay and MaskBounds, so these stay zero until
     * the surface first reports its size.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Taken from the default display in the constructor and then replaced by whatever setMaskSize
     * passes; only forwarded to the camera controller.
     */
    private int displayWidth;
    private int displayHeight;
    
    private Context context;
    
    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new MaskSurface(context);
        overlayView = new MaskOverlayView(context);
        // -1 is MATCH_PARENT, and the overlay is added second so it draws above the preview.
        addView(surfaceView, -1, -1);
        addView(overlayView, -1, -1);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        displayHeight = display.getHeight();
        displayWidth = display.getWidth();
        CameraController.getInstance().init(this);
        this.context = context;
    }
    
    /**
     * Unboxes the two Integer arguments, so a null there throws NullPointerException; the overlay
     * uses the new size on its next draw.
     */
    public void setMaskSize(Integer maskWidth, Integer maskHeight, int displayWidth, int displayHeight) {
        this.maskHeight = maskHeight;
        this.maskWidth = maskWidth;
        this.displayHeight = displayHeight;
        this.displayWidth = displayWidth;
    }
    
    /**
     * Returns a new array ordered maskWidth, maskHeight, surfaceWidth, surfaceHeight, including
     * any orientation swap onDraw has already made.
     */
    public int[] getMaskSize() {
        return new MaskBounds().bounds;
    }
    
    private class MaskSurface extends SurfaceView implements SurfaceHolder.Callback {
        
        private SurfaceHolder holder;
        
        public MaskSurface(Context context) {
            super(context);
            holder = getHolder();
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.addCallback(this);
        }
        
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        
        }
        
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
            CameraController.getInstance().onSurfaceChanged(holder, format, surfaceWidth, surfaceHeight, displayWidth, displayHeight, context);
        }
        
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releases the camera controller whenever the preview surface goes away.
            CameraController.getInstance().release();
        }
    }
    
    private class MaskOverlayView extends View {
        private Paint maskPaint;
        private Paint borderPaint;
        public MaskOverlayView(Context context) {
            super(context);
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2);
            borderPaint.setColor(getResources().getColor(R.color.cl_4b98ff));
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.BLACK);
            maskPaint.setStyle(Paint.Style.FILL);
            // Alpha 170 of 255 leaves the preview visible but dimmed outside the window.
            maskPaint.setAlpha(170);
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            if (maskHeight == 0 && maskWidth == 0) {
                return;
            }
            // Draws only when neither mask dimension equals the matching surface dimension.
            if (maskHeight != surfaceHeight && maskWidth != surfaceWidth) {
                // Turns the mask to the surface's orientation: on a 1080x1920 surface an 800x500
                // mask becomes 500 wide and 800 tall, and the swap stays in the fields.
                if((surfaceHeight > surfaceWidth && maskHeight < maskWidth) || (surfaceHeight < surfaceWidth && maskHeight > maskWidth)) {
                    int h = maskHeight;
                    maskHeight = maskWidth;
                    maskWidth = h;
                }
                // The window starts a fixed 91dp from the top instead of being centered
                // vertically.
                int top = Util.dip2px(context, 91);
                // Centers the window horizontally: a 1080-wide surface and a 500-wide mask give
                // left 290, a window from 290 to 790, with the right strip and edges mirrored from
                // surfaceWidth minus left.
                int left = Math.abs((surfaceWidth - maskWidth) / 2);
                // 上
                canvas.drawRect(0, 0, surfaceWidth, top, maskPaint);
                // 右
                canvas.drawRect(surfaceWidth - left, top, surfaceWidth, maskHeight + top, maskPaint);
                // 下
                canvas.drawRect(0, maskHeight + top, surfaceWidth, surfaceHeight, maskPaint);
                // 左
                canvas.drawRect(0, top, left, maskHeight + top, maskPaint);
                // 边框
                // 上
                canvas.drawLine(left, top , maskWidth + left, top, borderPaint);
                // 左
                canvas.drawLine(left, top, left, maskHeight + top, borderPaint);
                // 下
                canvas.drawLine(surfaceWidth - left, maskHeight + top, surfaceWidth - left - maskWidth, maskHeight + top, borderPaint);
                // 右
                canvas.drawLine(surfaceWidth - left, top, surfaceWidth - left, top + maskHeight, borderPaint);
                super.onDraw(canvas);
            }
        }
    }
    
    private class MaskBounds {
        private int[] bounds;
        private MaskBounds() {
            bounds = new int[]{maskWidth, maskHeight, surfaceWidth, surfaceHeight};
        }
    }
}
