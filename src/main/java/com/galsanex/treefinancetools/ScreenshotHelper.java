/*
 * Captures the host Activity's screen and plays a flash-then-shrink animation of the capture
 * inside a top-anchored dialog. It then saves the capture as a PNG under DCIM/Screenshots with a
 * MediaStore row. takeScreenshot starts the chain: a null capture runs the finisher at once;
 * otherwise startAnimation plays the flash and slide animators in sequence. The set's end listener
 * hands the bitmap to SaveScreenshotTask, which inserts the gallery row and writes the file off
 * the main thread, then toasts the outcome and runs the finisher on it. The screenshot field holds
 * the bitmap only while it is shown or being handed off.
 */
package com.galsanex.treefinancetools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenshotHelper {
    private final Context context;
    /**
     * Pixel padding from tf_global_screenshot_bg_padding; it shrinks the slide target and, divided
     * by screen width, gives scale.
     */
    private float padding;
    /**
     * Added to every screenshotView scale. For example, 40 px padding on a 1080 px wide screen
     * gives about 0.037, so the flash starts at 1.037x.
     */
    private float scale;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View rootView;
    private Bitmap screenshot;
    private ImageView backgroundView;
    public ImageView screenshotView;
    private ImageView flashView;
    private Display display;
    private DisplayMetrics displayMetrics;
    private AnimatorSet animatorSet;
    private MediaActionSound shutterSound;
    /**
     * Created on the first showDialog and reused afterwards, since it always wraps the same
     * rootView.
     */
    Dialog dialog;

    public ScreenshotHelper(Context context) {
        Resources resources = context.getResources();
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.rootView = layoutInflater.inflate(R.layout.galsanex_global_screenshot, null);
        this.backgroundView = (ImageView)this.rootView.findViewById(R.id.global_screenshot_background);
        this.screenshotView = (ImageView)this.rootView.findViewById(R.id.global_screenshot);
        this.flashView = (ImageView)this.rootView.findViewById(R.id.global_screenshot_flash);
        this.rootView.setFocusable(true);
        // Every touch on rootView is consumed, so taps on the overlay do nothing while the
        // animation plays.
        this.rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // -1 for width and height is MATCH_PARENT, so these parameters span the whole display.
        this.layoutParams = new WindowManager.LayoutParams(-1, -1, 0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 17302784, PixelFormat.TRANSLUCENT);
        this.layoutParams.setTitle("ScreenshotAnimation");
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this.display = this.windowManager.getDefaultDisplay();
        this.displayMetrics  = new DisplayMetrics();
        // getRealMetrics, which counts system bar areas, is called only on API 17 and up.
        if (VersionUtil.hasJellyBeanMr1()) {
            this.display.getRealMetrics(this.displayMetrics);
        }

        this.padding = (float)resources.getDimensionPixelSize(R.dimen.tf_global_screenshot_bg_padding);
        this.scale = this.padding / (float)this.displayMetrics.widthPixels;
        // shutterSound exists only on API 16 and up; startAnimation checks the same version before
        // playing it, so the two checks must stay in step.
        if (VersionUtil.hasJellyBean()) {
            this.shutterSound = new MediaActionSound();
            this.shutterSound.load(0);
        }

    }

    /**
     * The context given to the constructor must be an Activity, because it is cast to one for
     * ScreenCapture.capture.
     */
    public void takeScreenshot(View screenshotView, Runnable finisher, boolean statusBarVisible, boolean navBarVisible) {
        this.screenshot = ScreenCapture.capture((Activity)this.context);
        // On a null capture no animation or save happens, and the finisher runs right away on the
        // calling thread.
        if (this.screenshot == null) {
            this.handleCaptureFailure(this.context);
            finisher.run();
        } else {
            this.screenshot.setHasAlpha(false);
            this.screenshot.prepareToDraw();
            // The real display size read in the constructor is passed on; only the slide animator
            // uses it, to work out how far the screenshot travels.
            this.startAnimation(finisher, displayMetrics.widthPixels, displayMetrics.heightPixels, statusBarVisible, navBarVisible);
        }

    }

    /**
     * statusBarVisible and navBarVisible pick the slide variant: both true gives shrink-and-slide,
     * anything else gives shrink-and-fade in place.
     */
    private void startAnimation(final Runnable finisher, int w, int h, boolean statusBarVisible, boolean navBarVisible) {
        final Bitmap bitmap = this.screenshot;
        this.rootView.requestFocus();
        // If an earlier set is still attached, end() jumps it to its end and runs its end
        // listener, which saves that earlier bitmap and sets the screenshot field to null.
        // Removing listeners afterwards only stops later callbacks.
        if (this.animatorSet != null) {
            this.animatorSet.end();
            this.animatorSet.removeAllListeners();
        }
        // Restored from the local copy because ending an earlier set can have just cleared the
        // field.
        this.screenshot = bitmap;
        this.screenshotView.setImageBitmap(bitmap);

        // The dialog is shown before the animators are built and started, so rootView is on screen
        // when the posted start runs.
        this.showDialog();
        ValueAnimator screenshotDropInAnim = this.createFlashAnimator();
        ValueAnimator screenshotFadeOutAnim = this.createSlideAnimator(w, h, statusBarVisible, navBarVisible);
        this.animatorSet = new AnimatorSet();
        // Flash first, then slide; the slide's 500 ms start delay holds the shrunken screenshot
        // still between the two.
        this.animatorSet.playSequentially(new Animator[]{screenshotDropInAnim, screenshotFadeOutAnim});
        this.animatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // saveScreenshot reads the field, so it is pointed back at this run's bitmap
                // first; the params object keeps its own reference, so clearing the field just
                // after does not affect the save.
                ScreenshotHelper.this.screenshot = bitmap;
                ScreenshotHelper.this.saveScreenshot(finisher);
                // The dialog closes as soon as the save task is queued, while the file is still
                // being written.
                ScreenshotHelper.this.dialog.dismiss();
                ScreenshotHelper.this.screenshot = null;
                // Clearing the image view drops its hold on the bitmap; the save task still
                // reaches it through its params.
                ScreenshotHelper.this.screenshotView.setImageBitmap(null);
            }
        });
        // Posted to rootView's queue so the shutter sound and animation begin on a later
        // main-thread pass, after dialog.show() has returned.
        this.rootView.post(new Runnable() {
            public void run() {
                if (VersionUtil.hasJellyBean()) {
                    ScreenshotHelper.this.shutterSound.play(0);
                }

                // 2 is View.LAYER_TYPE_HARDWARE; the slide animator's end listener sets 0
                // (LAYER_TYPE_NONE) to release it.
                ScreenshotHelper.this.screenshotView.setLayerType(2, null);
                ScreenshotHelper.this.screenshotView.buildLayer();
                ScreenshotHelper.this.animatorSet.start();
            }
        });
    }

    private void showDialog() {
        // Built once; later calls reuse it with the same rootView and only reapply gravity and
        // show it.
        if (this.dialog == null) {
            this.dialog = new Dialog(this.context, R.style.TFNoticeDialog);
            this.dialog.setContentView(this.rootView, new LinearLayout.LayoutParams(-2, -2));
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
        }

        // wl is read and written back without changes; only the TOP gravity is actually applied on
        // each show.
        Window window = this.dialog.getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.TOP);
        window.setAttributes(wl);
        this.dialog.show();
    }

    private ValueAnimator createFlashAnimator() {
        final Interpolator pulseInterpolator = new Interpolator() {
            public float getInterpolation(float x) {
                // For t up to 0.60465115 this returns sin(pi*t/0.60465115), so the flash alpha
                // rises from 0 to 1 near t=0.30 and falls back to 0 near t=0.60, then stays 0.
                return x <= 0.60465115F ? (float)Math.sin((double)(x / 0.60465115F) * 3.141592653589793D) : 0.0F;
            }
        };
        final Interpolator scaleInterpolator = new Interpolator() {
            public float getInterpolation(float x) {
                // Returns 0 below 0.30232558 and 1 at t=1. The flash therefore ends with the
                // screenshot at scale+0.725 and the background at alpha 0.5, exactly where the
                // slide animator begins.
                return x < 0.30232558F ? 0.0F : (x - 0.60465115F) / 0.39534885F;
            }
        };
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        // 430 ms; the update listener receives t running linearly from 0 to 1 over that time.
        anim.setDuration(430L);
        anim.addListener(new AnimatorListenerAdapter() {
            // Resets every view to the start pose so a reused rootView shows nothing left over
            // from a previous slide. The pose is full size plus scale, no translation, and the
            // background and flash visible.
            public void onAnimationStart(Animator animation) {
                ScreenshotHelper.this.backgroundView.setAlpha(1.0F);
                ScreenshotHelper.this.backgroundView.setVisibility(View.VISIBLE);
                ScreenshotHelper.this.screenshotView.setAlpha(1.0F);
                ScreenshotHelper.this.screenshotView.setTranslationX(0.0F);
                ScreenshotHelper.this.screenshotView.setTranslationY(0.0F);
                ScreenshotHelper.this.screenshotView.setScaleX(ScreenshotHelper.this.scale + 1.0F);
                ScreenshotHelper.this.screenshotView.setScaleY(ScreenshotHelper.this.scale + 1.0F);
                ScreenshotHelper.this.screenshotView.setVisibility(View.VISIBLE);
                ScreenshotHelper.this.flashView.setAlpha(1.0F);
                ScreenshotHelper.this.flashView.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The pulse is already 0 past t=0.6; GONE also takes the flash view out of drawing
                // for the slide phase.
                ScreenshotHelper.this.flashView.setVisibility(View.GONE);
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float)animation.getAnimatedValue();
                float scaleT = ScreenshotHelper.this.scale + 1.0F - scaleInterpolator.getInterpolation(t) * 0.27499998F;
                ScreenshotHelper.this.backgroundView.setAlpha(scaleInterpolator.getInterpolation(t) * 0.5F);
                // The screenshot fades in linearly with t while the flash pulses over it.
                ScreenshotHelper.this.screenshotView.setAlpha(t);
                ScreenshotHelper.this.screenshotView.setScaleX(scaleT);
                ScreenshotHelper.this.screenshotView.setScaleY(scaleT);
                ScreenshotHelper.this.flashView.setAlpha(pulseInterpolator.getInterpolation(t));
            }
        });
        return anim;
    }

    private ValueAnimator createSlideAnimator(int w, int h, boolean statusBarVisible, boolean navBarVisible) {
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        // Inside the sequential set, this delay counts from the end of the flash animator.
        anim.setStartDelay(500L);
        anim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                ScreenshotHelper.this.backgroundView.setVisibility(View.GONE);
                ScreenshotHelper.this.screenshotView.setVisibility(View.GONE);
                // Drops the hardware layer that startAnimation set up before starting.
                ScreenshotHelper.this.screenshotView.setLayerType(0, null);
            }
        });
        // Unless both bars are visible, the screenshot only shrinks and fades in place over 320
        // ms. With both visible it also slides toward the top-left over 430 ms.
        if (!statusBarVisible || !navBarVisible) {
            anim.setDuration(320L);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (Float)animation.getAnimatedValue();
                    // Scale falls linearly from scale+0.725 at t=0 to scale+0.6 at t=1.
                    float scaleT = ScreenshotHelper.this.scale + 0.725F - 0.125F * t;
                    ScreenshotHelper.this.backgroundView.setAlpha(0.5F * (1.0F - t));
                    ScreenshotHelper.this.screenshotView.setAlpha(1.0F - t);
                    ScreenshotHelper.this.screenshotView.setScaleX(scaleT);
                    ScreenshotHelper.this.screenshotView.setScaleY(scaleT);
                }
            });
        } else {
            final Interpolator scaleInterpolator = new Interpolator() {
                public float getInterpolation(float x) {
                    // Ease-out: 1-(1-x/0.8604651)^2 climbs from 0 to 1 by x=0.8604651 and stays 1
                    // after that; at x=0.43 it gives about 0.75.
                    return x < 0.8604651F ? (float)(1.0D - Math.pow((double)(1.0F - x / 0.8604651F), 2.0D)) : 1.0F;
                }
            };
            // Half of the padded screen size: with w=1080, h=1920 and padding 40 this is 500 by
            // 900.
            float toWidth = ((float)w - this.padding * 2.0F) / 2.0F;
            float toHeight = ((float)h - this.padding * 2.0F) / 2.0F;
            // The end offset is -0.55 of each half-size, -275 by -495 in that example. It is
            // reached at t=1 because the update listener scales it by linear t, not the eased
            // value.
            final PointF toTranslation = new PointF(-toWidth + toWidth * 0.45F, -toHeight + toHeight * 0.45F);
            anim.setDuration(430L);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (Float)animation.getAnimatedValue();
                    // Eased scale, from scale+0.725 down to scale+0.45 once the interpolator
                    // reaches 1.
                    float scaleT = ScreenshotHelper.this.scale + 0.725F - scaleInterpolator.getInterpolation(t) * 0.27500004F;
                    ScreenshotHelper.this.backgroundView.setAlpha(0.5F * (1.0F - t));
                    // The screenshot is fully transparent from about t=0.86 on, while its
                    // translation keeps moving until t=1.
                    ScreenshotHelper.this.screenshotView.setAlpha(1.0F - scaleInterpolator.getInterpolation(t));
                    ScreenshotHelper.this.screenshotView.setScaleX(scaleT);
                    ScreenshotHelper.this.screenshotView.setScaleY(scaleT);
                    ScreenshotHelper.this.screenshotView.setTranslationX(toTranslation.x * t);
                    ScreenshotHelper.this.screenshotView.setTranslationY(toTranslation.y * t);
                }
            });
        }

        return anim;
    }

    /**
     * Reads the screenshot field, so it must run while that field still holds the bitmap to save;
     * the finisher travels in params and runs only after the save completes.
     */
    private void saveScreenshot(Runnable finisher) {
        ScreenshotParams params = new ScreenshotParams();
        params.context = context;
        params.bitmap = screenshot;
        params.callback = finisher;
        (new SaveScreenshotTask()).execute(new ScreenshotParams[]{params});
    }

    class SaveScreenshotTask extends AsyncTask<ScreenshotParams, Void, ScreenshotParams> {
        /**
         * Taken when the task object is built, and used both for the file name and for the
         * MediaStore date columns.
         */
        private long startTime = System.currentTimeMillis();
        private String fileName;
        private String filePath;

        SaveScreenshotTask() {
            // Names have one-second resolution, so two saves in the same second get the same name
            // and path.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String date = format.format(new Date(startTime));
            String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            this.fileName = String.format("Screenshot_%s.png", date);
            this.filePath = String.format("%s/%s/%s", imagePath, "Screenshots", this.fileName);
            String folderPath = String.format("%s/%s", imagePath, "Screenshots");
            File file = new File(folderPath);
            // The Screenshots folder is created here on the thread that builds the task, before
            // any background work starts.
            if (!file.exists()) {
                file.mkdirs();
            }

        }

        /**
         * Runs on the background thread; it expects exactly one params object and returns null
         * otherwise.
         */
        protected ScreenshotParams saveToGallery(ScreenshotParams... params) {
            if (params.length != 1) {
                return null;
            } else {
                Context context = params[0].context;
                Bitmap bitmap = params[0].bitmap;

                try {
                    ContentValues values = new ContentValues();
                    ContentResolver resolver = context.getContentResolver();
                    // _data carries filePath into the new row. datetaken is in milliseconds, while
                    // date_added and date_modified are in seconds, hence the division by 1000.
                    values.put("_data", this.filePath);
                    values.put("title", this.fileName);
                    values.put("_display_name", this.fileName);
                    values.put("datetaken", startTime);
                    values.put("date_added", startTime / 1000L);
                    values.put("date_modified", startTime / 1000L);
                    values.put("mime_type", "image/png");
                    Uri screenshotUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // The row is inserted before the pixels are written, and its size is filled in
                    // only afterwards from the file at filePath.
                    ImageSaveTask.writePng(resolver, screenshotUri, bitmap);
                    values.clear();
                    values.put("_size", new File(this.filePath).length());
                    resolver.update(screenshotUri, values, null, null);
                    params[0].uri = screenshotUri;
                    // 0 marks success and 1 failure; showResult treats any value above 0 as
                    // failure.
                    params[0].resultCode = 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    params[0].resultCode = 1;
                }

                return params[0];
            }
        }

        /**
         * Runs on the main thread via onPostExecute; in both outcomes a toast is shown and then
         * the finisher, if any, runs.
         */
        protected void showResult(ScreenshotParams params) {
            if (params.resultCode > 0) {
                ScreenshotHelper.this.handleCaptureFailure(params.context);
                ToastUtils.showToast(ScreenshotHelper.this.context, "截图保存失败!请确保示例应用有写储存卡的权限。");
            } else {
                ToastUtils.showToast(ScreenshotHelper.this.context, "截图保存成功!位置:" + this.filePath);
            }

            if (params.callback != null) {
                params.callback.run();
            }

        }

        /**
         * AsyncTask runs this off the main thread and passes its return value to onPostExecute on
         * the main thread.
         */
        protected ScreenshotParams doInBackground(ScreenshotParams... params) {
            return this.saveToGallery(params);
        }

        protected void onPostExecute(ScreenshotParams props) {
            this.showResult(props);
        }
    }

    /**
     * Has no body, so both calls to it leave the toast and finisher as the only failure handling.
     */
    private void handleCaptureFailure(Context context) {
    }
}
