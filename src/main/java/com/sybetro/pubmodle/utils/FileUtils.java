package com.sybetro.pubmodle.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

    /**
     * Deletes the files directly in the directory; the directory itself and its subdirectories stay.
     */
    public static void clearDirectory(String path) {
        File[] files = new File(path).listFiles();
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
     * Writes the bitmap as a JPEG named name into dir (made when missing). Returns the file, or
     * null when it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dir, String name) {
        new File(dir).mkdirs();
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file;
        } catch (Exception e) {
            LogUtil.error("saveBitmap " + file + ": " + e.getMessage());
            return null;
        }
    }
}
