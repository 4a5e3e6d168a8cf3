package com.xn.ppcredit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the web page's photo picker: the camera's target file, and the compressed copy of a
 * picked picture.
 */
public class FileUtil {

    /**
     * A new empty JPEG file for the camera, in the pictures folder (the app's own when external
     * storage is missing).
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile(name, ".jpg", dir);
    }

    public static void delFile(String path) {
        if (path != null && !path.isEmpty()) {
            new File(path).delete();
        }
    }

    /**
     * Writes the picture at srcPath, scaled to at most 1280 px a side, as a JPEG to destPath.
     * Returns the written file, or the source file when it can't be decoded or written.
     */
    public static File compressFile(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return new File(srcPath);
        }
        File dest = new File(destPath);
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return new File(srcPath);
        }
        return dest;
    }
}
