package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sybetro.pubmodle.image.AsyncImageLoader;

import java.io.File;

public class ImageUtils {

    /**
     * The file path of a picked image: a file uri's own path, or the data column of a content uri.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        cursor.close();
        return path;
    }

    public static Uri toUri(String path, Context context) {
        return Uri.fromFile(new File(path));
    }

    /**
     * A file uri becomes a content uri of the app's FileProvider, so another app can read it.
     */
    public static Uri ensureContentUri(Context context, Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            return uri;
        }
        return FileProvider.getUriForFile(context, context.getPackageName(), new File(uri.getPath()));
    }

    /**
     * Decodes the image scaled down to about the given size (AsyncImageLoader's sample size).
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = AsyncImageLoader.calculateInSampleSize(options, width, width * height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
