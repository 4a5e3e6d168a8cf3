package com.sybetro.pubmodle.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the product screens: emptying a folder and writing a bitmap as a JPEG.
 */
public class FileUtils {

    /** Deletes the plain files directly inside dir; a missing folder is left alone. */
    public static void clearDirectory(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG (quality 100) to dir/name, making the folder; gives the file, or
     * null when the bitmap is null or the file can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
