// Plain stand-in for the "LF" liveness SDK's entry point and result types (a vendor SDK and the
// camera, not served). It keeps where the licence would lie; no native library is loaded and no
// licence is ever valid, so liveness never runs (see LivenessActivity).
package com.welvarex.liveness;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

public final class LFLivenessSDK {
    private static LFLivenessSDK instance;

    private final Context context;
    private String licPath;

    /** One frame's tracking result. */
    public static class LFLivenessResult implements Serializable {
    }

    /** One image taken during a motion; image holds JPEG bytes. */
    public static class LFLivenessImageResult implements Serializable {
        public byte[] image;
    }

    private LFLivenessSDK(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LFLivenessSDK getInstance(Context context) {
        if (instance == null) {
            instance = new LFLivenessSDK(context);
        }
        return instance;
    }

    /** path is relative to the app's files folder. */
    public void initLicPath(String path, String fileName) {
        licPath = new File(context.getFilesDir(), path).getPath();
    }
}
