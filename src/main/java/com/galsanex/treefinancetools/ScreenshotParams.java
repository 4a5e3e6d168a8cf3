/*
 * Mutable bundle passed into the save tasks and back out; the screenshot save task fills in uri
 * and resultCode.
 */
package com.galsanex.treefinancetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ScreenshotParams {
    Context context;
    Bitmap bitmap;
    Uri uri;
    Runnable callback;
    int resultCode;
}
