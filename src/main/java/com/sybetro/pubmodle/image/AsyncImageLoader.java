/*
 * Loads an image for a URL and hands a Drawable to an ImageLoadListener. It tries the static
 * MemoryImageCache first, then a PNG file in the context's files directory, and otherwise
 * downloads on a 10-thread pool. Memory and disk hits call the listener synchronously on the
 * caller's thread. A download posts its result through the Handler, then on the worker thread
 * stores the processed bitmap in memory and on disk. The context and useThumbnail fields are
 * overwritten by each loadImage call, and downloads that are still pending read those fields when
 * they finish.
 */
package com.sybetro.pubmodle.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

    /**
     * Static, so every loader instance shares one memory cache, keyed by the full URL string.
     */
    private static MemoryImageCache memoryCache  = new MemoryImageCache();       // 定义图片内存存储
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the loader; download results are delivered there, and constructing on a thread without a
     * Looper throws.
     */
    private final Handler handler      = new Handler();                         // 定义主线程handler
    private ExecutorService                       executor     = Executors.newFixedThreadPool(10); // 定义线程池
    private Context                               context;
    private boolean useThumbnail = true;

    /**
     * Rounds the ratio from computeSampleSize up to a power of two when it is at most 8, and
     * otherwise up to a multiple of 8: 3 gives 4, and 13 gives 16. The two limits are passed on as
     * minimum side length and maximum pixel count.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        int initialSize = computeSampleSize(options, reqWidth, reqHeight);
        int inSampleSize;

        if (initialSize <= 8) {
            inSampleSize = 1;
            while (inSampleSize < initialSize) {
                inSampleSize <<= 1;
            }
        } else {
            inSampleSize = (initialSize + 7) / 8 * 8;
        }

        Log.d("AsyncImageLoad", "缩放比例是" + inSampleSize);
        return inSampleSize;
    }

    /**
     * lowerBound keeps the pixel count within maxNumOfPixels, upperBound keeps both sides at least
     * minSideLength, and -1 disables either one. For a 1000x800 image with limits 250 and 62500,
     * lowerBound is ceil(sqrt(12.8)) = 4 and upperBound is min(4, 3) = 3, so the lower bound 4 is
     * returned.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength,
                                         int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / (double) maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / (double) minSideLength), Math
                        .floor(h / (double) minSideLength));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 异步加载图片
     *
     * @param context       上下文
     * @param url           图片地址
     * @param useThumbnail  是否要缩略图片
     * @param imageCallback 回调
     */
    public void loadImage(Context context, final String url, boolean useThumbnail,
                          final ImageLoadListener imageCallback) {
        // Stored in fields because toBitmapDrawable and the disk helpers read them later,
        // including from downloads still running for earlier calls.
        this.context = context;
        this.useThumbnail = useThumbnail;
        final String fileName = fileNameFor(url);
        if (isInMemory(url)) {
            Log.d("AsyncImageLoad", "缓存读取图片");
            // The cached bitmap was already processed when it was stored, so here it is only
            // wrapped.
            imageCallback.onImageLoaded(new BitmapDrawable(context.getResources(),
                    memoryCache.get(url)));
        } else if (isInDisk(context, fileName)) {
            Log.d("AsyncImageLoad", "内部存储器读取");
            loadFromDisk(imageCallback, url);
        } else {
            Log.d("AsyncImageLoad", "下载图片");
            downloadImage(url, imageCallback);
        }
    }

    /**
     * 处理图片比例
     *
     * @param drawable
     * @return
     */
    private Drawable processDrawable(final Drawable drawable) {
        // A null input returns null, which is how a failed or skipped download reaches the
        // listener; otherwise the cast requires a BitmapDrawable.
        if (drawable == null) {
            return null;
        }
        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return toBitmapDrawable(bitmap);
    }

    private BitmapDrawable toBitmapDrawable(Bitmap bitmap) {
        // With useThumbnail set, ThumbnailUtils.extractThumbnail scales and centre-crops the
        // bitmap to exactly 250x250; otherwise the bitmap is wrapped unchanged.
        if (this.useThumbnail) {
            return new BitmapDrawable(context.getResources(), ThumbnailUtils.extractThumbnail(bitmap,
                    250, 250));
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 本地加载图片
     *
     * @param imageCallback
     * @param url
     */
    private void loadFromDisk(final ImageLoadListener imageCallback, final String url) {
        // filename and f name the same file under getFilesDir(); if that file is missing, the
        // listener is never called.
        String filename = context.getFilesDir().getPath() + "/" + fileNameFor(url);
        Bitmap bm = null;
        File f = new File(context.getFilesDir(), fileNameFor(url));
        if (f.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the dimensions into opts, so that the sample size can be
            // chosen before any pixels are allocated.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getPath(), opts);
            // Both limits come to 250, meaning sides of at least 250 and at most 62500 pixels, so
            // a 1000x800 file is decoded at 1/4, as 250x200.
            opts.inSampleSize = calculateInSampleSize(opts, (int) Math.min(250, 250), 250 * 250);
            opts.inJustDecodeBounds = false;
            opts.inInputShareable = true;
            opts.inPurgeable = true;
            try {
                bm = BitmapFactory.decodeFile(filename, opts);
            } catch (final Exception ex) {

            }

            // A decode that failed or threw leaves bm null, and null is then passed to the
            // listener.
            if (bm != null) {
                imageCallback.onImageLoaded(toBitmapDrawable(bm));
            } else {
                imageCallback.onImageLoaded(null);
            }
        }
    }

    private void downloadImage(final String url, final ImageLoadListener imageCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable drawable = null;
                    // The URL is only searched for the text png or jpg, anywhere in it, with png
                    // checked first; a URL with neither leaves drawable null, so the listener gets
                    // null and nothing is cached.
                    if (url.contains("png")) {
                        InputStream in = new URL(url).openStream();
                        try {
                            drawable = Drawable.createFromStream(in, "image.png");
                        } finally {
                            in.close();
                        }
                    } else {
                        if (url.contains("jpg")) {
                            InputStream in = new URL(url).openStream();
                            try {
                                drawable = Drawable.createFromStream(in, "image.jpg");
                            } finally {
                                in.close();
                            }
                        }
                    }

                    // 手机上直接显示图片
                    final Drawable drawable2 = drawable;
                    // The listener runs on the Handler's thread before caching starts, so it does
                    // not wait for the disk write.
                    handler.post(new Runnable() {
                        public void run() {
                            imageCallback.onImageLoaded(processDrawable(drawable2));
                        }
                    });
                    // This runs on the worker thread; processDrawable is called again for the
                    // memory copy and again for the disk copy, so each makes its own thumbnail.
                    cacheDrawable(drawable, url);
                    // 保存到软件的本地储存器中
                } catch (final Exception ex) {
                    // Any exception in opening, decoding or caching is reported as null on the
                    // Handler's thread; if caching throws after the image was posted, the listener
                    // is called a second time, with null.
                    handler.post(new Runnable() {
                        public void run() {
                            imageCallback.onImageLoaded(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 缓存图片
     *
     * @param drawable
     * @param url
     */
    private void cacheDrawable(Drawable drawable, String url) {
        // The 15 MB limit is 15728640 bytes, measured over every file under the files directory,
        // not only images, while the clearing removes only top-level names containing .png.
        if (getCacheSize() > 1024 * 1024 * 15) {
            Log.d("AsyncImageLoad", "清空软件存储的图片");
            clearImageFiles();
        }

        // 内存中缓存图片
        try {
            if (drawable != null) {
                // Memory is written before disk, so an IOException from saveToDisk, which is
                // swallowed below, still leaves the memory copy in place.
                putMemoryCache(processDrawable(drawable), url);
                saveToDisk(processDrawable(drawable), url);
            }
        }
        catch (final IOException e) {

        }

    }

    protected void putMemoryCache(Drawable drawable, String url) {
        Log.d("AsyncImageLoad", "图片下载好之后存到缓存中");
        // Stores the processed bitmap, so later memory hits return the thumbnail whenever
        // useThumbnail was set.
        memoryCache.put(url, ((BitmapDrawable) drawable).getBitmap());
    }

    protected void saveToDisk(final Drawable drawable, String url) throws IOException {
        Log.d("AsyncImageLoad", "图片下载好之后，存到内部存储器中");
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        File file = new File(context.getFilesDir(), fileNameFor(url));
        final BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
        // PNG is lossless, so the quality value 100 has no effect; the .png extension from
        // fileNameFor is what clearImageFiles matches.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        outStream.flush();
        outStream.close();
    }

    /**
     * 清空所有存储的图片
     */
    private void clearImageFiles() {
        File path2 = context.getFilesDir();
        // Each deletion recurses into a fresh listing, so the method returns only after a full
        // scan finds no top-level name containing .png; subdirectories are not searched.
        for (int i = 0; i < path2.listFiles().length; i++) {
            if (path2.listFiles()[i].getName().contains(".png")) {
                path2.listFiles()[i].delete();
                clearImageFiles();
            }

        }
    }

    /**
     * 缓存软件储存器图片大小
     *
     * @return
     */
    private long getCacheSize() {
        File filesDir = this.context.getFilesDir();
        Log.d("AsyncImageLoad", "file path =" + filesDir.getPath());
        return directorySize(filesDir);
    }

    public long directorySize(File file) {
        long size = 0;

        File fList[] = file.listFiles();
        // Sums file lengths recursively through subdirectories; the log shows the total in whole
        // megabytes, using integer division.
        for (int i = 0; i < fList.length; i++) {
            if (fList[i].isDirectory()) {
                size = size + directorySize(fList[i]);
            } else {
                size = size + fList[i].length();
            }

        }
        Log.d("AsyncImageLoad", "图片尺寸" + size / 1024 / 1024);
        return size;
    }

    /**
     * 文件取名的方法
     *
     * @param value
     * @return
     */
    private String fileNameFor(final String value) {
        // Example: ".../img/photo.v2.jpg" becomes "photo_<hash of the full URL>.png". Everything
        // after the first dot is dropped; the URL hash keeps different URLs with the same base
        // name apart.
        String[] strings = value.split("/");
        // Integer.toHexString prints a negative hash in two's-complement form, so the name never
        // contains a minus sign: a hash of -1 becomes ffffffff.
        String fileName = strings[strings.length - 1].split("\\.")[0] + "_"
                + Integer.toHexString(value.hashCode()) + ".png";
        return fileName;
    }

    private boolean isInMemory(final String key) {
        // Going through memoryCache.get also marks the entry as recently used in the
        // access-ordered map.
        return memoryCache.get(key) != null;
    }

    private boolean isInDisk(final Context context, final String key) {
        // Only existence is checked; a file that no longer decodes reaches the listener as null
        // from loadFromDisk.
        final File file = new File(context.getFilesDir(), key);
        return file.exists();
    }

    /**
     * Receives null whenever no image could be produced.
     */
    public interface ImageLoadListener {
        void onImageLoaded(Drawable imageDrawable);
    }
}
