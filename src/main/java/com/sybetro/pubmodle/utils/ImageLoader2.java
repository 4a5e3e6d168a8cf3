package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.sybetro.pubmodle.image.AsyncImageLoader;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a remote image and hands it to the callback on the main thread: as a drawable through the
 * module's AsyncImageLoader (cached), or as a freshly fetched bitmap (a captcha changes each time).
 */
public class ImageLoader2 {

    public interface DrawableCallback {
        void onDrawableLoaded(Drawable drawable);
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap, String url);
    }

    public static void loadDrawable(Context context, String url, final DrawableCallback callback) {
        new AsyncImageLoader().loadImage(context, url, false, new AsyncImageLoader.ImageLoadListener() {
            @Override
            public void onImageLoaded(Drawable imageDrawable) {
                callback.onDrawableLoaded(imageDrawable);
            }
        });
    }

    public void loadBitmap(final String url, final BitmapCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    LogUtil.error("image " + url + ": " + e.getMessage());
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(result, url);
                    }
                });
            }
        }).start();
    }
}
