// Stand-in for the outside image compressor called by obfuscated names (a_2, not served):
// a().a(file).a().a(options).a(callback) scales the image down to fit options.b x options.c
// pixels (either way round) with android.graphics.Bitmap, writes it as JPEG beside the source
// and calls back on the main thread.
package com.zxy.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.a.b.g;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int QUALITY = 76;

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public c_2 a(File source) {
        return new c_2(source);
    }

    /** Compression options: b is the largest width, c the largest height (0: no limit). */
    public static class b_2 {
        public int b;
        public int c;
    }

    /** A source image. */
    public static class c_2 {
        private final File source;

        c_2(File source) {
            this.source = source;
        }

        /** Compress into a file. */
        public d_2 a() {
            return new d_2(source);
        }
    }

    /** A compression into a file. */
    public static class d_2 {
        private final File source;
        private b_2 options = new b_2();

        d_2(File source) {
            this.source = source;
        }

        public d_2 a(b_2 options) {
            this.options = options;
            return this;
        }

        public void a(final g callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String out = null;
                    Throwable error = null;
                    try {
                        out = compress(source, options);
                    } catch (IOException | RuntimeException e) {
                        error = e;
                    }
                    final String outfile = out;
                    final Throwable failure = error;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(failure == null, outfile, failure);
                        }
                    });
                }
            }, "image-compress").start();
        }
    }

    static String compress(File source, b_2 o) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int w = bounds.outWidth;
        int h = bounds.outHeight;
        // The limits hold for the image's own orientation: the longer side against the longer limit.
        int maxLong = Math.max(o.b, o.c);
        int maxShort = Math.min(o.b, o.c);
        double scale = 1;
        if (maxLong > 0 && maxShort > 0) {
            scale = Math.min(1, Math.min((double) maxLong / Math.max(w, h), (double) maxShort / Math.min(w, h)));
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (w / (decode.inSampleSize * 2) >= w * scale && h / (decode.inSampleSize * 2) >= h * scale) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(source, decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int tw = Math.max(1, (int) Math.round(w * scale));
        int th = Math.max(1, (int) Math.round(h * scale));
        if (bitmap.getWidth() != tw || bitmap.getHeight() != th) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, tw, th, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File out = new File(source.getParentFile(), "tiny-" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out.getPath();
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
