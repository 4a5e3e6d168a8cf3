/*
 * Decodes a Base64 image string into a Bitmap. loadBitmap then wraps that bitmap and the context
 * in a ScreenshotParams and runs the given ImageSaveTask with it.
 */
package com.galsanex.treefinancetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapLoader {
    public static Bitmap decodeBitmap(String imageBase64String) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(imageBase64String, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            // Malformed Base64 or bytes that BitmapFactory cannot decode leave bitmap null, and
            // the caller gets null instead of an exception.
            e.printStackTrace();
        }

        return bitmap;
    }

    public static void loadBitmap(String imageBase64String, Context context, ImageSaveTask imageSaveTask) {
        Bitmap bitmap = decodeBitmap(imageBase64String);
        ScreenshotParams params = new ScreenshotParams();
        params.context = context;
        params.bitmap = bitmap;
        // A null bitmap is passed on as is, and callback is left unset in these params.
        imageSaveTask.execute(new ScreenshotParams[]{params});
    }
}
