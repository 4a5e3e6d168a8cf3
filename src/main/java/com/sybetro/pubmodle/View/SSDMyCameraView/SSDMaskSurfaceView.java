/*
 * Stacks a camera preview surface under a translucent mask that darkens everything outside a
 * centred window and marks its corners with orange brackets. The constructor adds both child views
 * and registers this layout with the CameraController singleton. When the preview surface changes
 * size, the size is stored in shared fields and passed, with the screen size and context, to that
 * controller. setMaskBounds supplies the window's two sides and the screen size, which the mask
 * view reads each time it draws.
 */
package com.sybetro.pubmodle.View.SSDMyCameraView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sybetro.pubmodle.R;

public class SSDMaskSurfaceView extends FrameLayout {

    private PreviewSurfaceView previewView;

    private MaskDrawView maskView;

    private int maskStart;

    private int maskEnd;

    private int previewHeight;

    private int previewWidth;

    /**
     * Start as the default display's size in pixels and are replaced by whatever setMaskBounds
     * passes.
     */
    private int screenHeight;

    private int screenWidth;

    private int cornerLength = 100;

    private Context context;


    private class PreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

        private SurfaceHolder holder;

        public PreviewSurfaceView(Context context) {
            super(context);
            holder = getHolder();
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.addCallback(this);

        }


        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            // i1 and i2 are the new surface width and height; keeping them in the outer fields
            // puts the mask view in the preview's coordinate space.
            previewWidth = i1;
            previewHeight = i2;
            CameraController.getInstance().onSurfaceChanged(surfaceHolder, i, previewWidth, previewHeight, screenWidth, screenHeight, context);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            CameraController.getInstance().onSurfaceDestroyed();
        }
    }

    private class MaskDrawView extends View {

        private Paint maskPaint;

        private Paint borderPaint;

        public MaskDrawView(Context context) {
            super(context);
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2.0f);
            borderPaint.setColor(getResources().getColor(R.color.orange));
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(android.graphics.Color.BLACK);
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setAlpha(170);//设置透明度
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (maskEnd == 0 && maskStart == 0) {
                return;
            }
            if (maskEnd == previewHeight || maskStart == previewWidth) {
                return;
            }
            // match the mask's orientation to the preview's orientation
            if ((previewHeight > previewWidth && maskEnd < maskStart) ||
                    previewHeight < previewWidth && maskEnd > maskStart) {
                // The swap writes back to the fields, so it persists and getMaskSize reports the
                // swapped order; for example, a 1080x1920 preview with maskStart 800 and maskEnd
                // 600 becomes 600 and 800.
                int temp = maskEnd;
                maskEnd = maskStart;
                maskStart = temp;
            }
            // Half the leftover space on each axis centres the window; continuing the example,
            // diff1 = (1920-800)/2 = 560 and diff2 = (1080-600)/2 = 240.
            int diff1 = Math.abs((previewHeight - maskEnd) / 2);
            int diff2 = Math.abs((previewWidth - maskStart) / 2);
            // Top, right, bottom and left bands cover all but the window, here x 240 to 840 and y
            // 560 to 1360; the side bands stop at the top and bottom bands, so no area is shaded
            // twice.
            canvas.drawRect(0, 0, previewWidth, diff1, maskPaint);
            canvas.drawRect(previewWidth - diff2, diff1, previewWidth, previewHeight - diff1, maskPaint);
            canvas.drawRect(0, previewHeight - diff1, previewWidth, previewHeight, maskPaint);
            canvas.drawRect(0, diff1, diff2, maskEnd + diff1, maskPaint);

            // Each pair of lines draws one bracket from a window corner, running cornerLength
            // pixels inward along both edges, in the order top-left, top-right, bottom-left,
            // bottom-right.
            canvas.drawLine(diff2, diff1, diff2 + cornerLength, diff1, borderPaint);
            canvas.drawLine(diff2, diff1, diff2, diff1 + cornerLength, borderPaint);
            canvas.drawLine(previewWidth - diff2, diff1, previewWidth - diff2 - cornerLength, diff1, borderPaint);
            canvas.drawLine(previewWidth - diff2, diff1, previewWidth - diff2, diff1 + cornerLength, borderPaint);
            canvas.drawLine(diff2, previewHeight - diff1, diff2 + cornerLength, previewHeight - diff1, borderPaint);
            canvas.drawLine(diff2, previewHeight - diff1, diff2, previewHeight - diff1 - cornerLength, borderPaint);
            canvas.drawLine(previewWidth - diff2, previewHeight - diff1, previewWidth - diff2 - cornerLength, previewHeight - diff1, borderPaint);
            canvas.drawLine(previewWidth - diff2, previewHeight - diff1, previewWidth - diff2, previewHeight - diff1 - cornerLength, borderPaint);
            super.onDraw(canvas);
        }
    }

    /**
     * Unboxing throws NullPointerException if either Integer is null; nothing here requests a
     * redraw, so the new window appears on the mask view's next draw.
     */
    public void setMaskBounds(Integer mask1,Integer mask2,int s1, int s2) {
        this.maskStart = mask1;
        this.maskEnd = mask2;
        this.screenHeight= s2;
        this.screenWidth= s1;
    }

    private class MaskSize {
        private int[] bounds;

        MaskSize() {
            bounds = new int[4];
            bounds[0] = maskStart;
            bounds[1] = maskEnd;
            bounds[2] = previewWidth;
            bounds[3] = previewHeight;
        }
    }

    /**
     * 得到掩面参数
     *
     * @return int[] {maskStart,maskEnd,previewWidth,previewHeight}
     */
    public int[] getMaskSize() {
        MaskSize s = new MaskSize();
        return s.bounds;
    }

    public SSDMaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The preview is added first so the mask is drawn over it; -1 is MATCH_PARENT, so both
        // children fill this layout.
        previewView = new PreviewSurfaceView(context);
        maskView = new MaskDrawView(context);
        addView(previewView, -1, -1);
        addView(maskView, -1, -1);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        screenHeight = display.getHeight();

        screenWidth = display.getWidth();

        CameraController.getInstance().bindMaskView(this);

        this.context = context;
    }
}
