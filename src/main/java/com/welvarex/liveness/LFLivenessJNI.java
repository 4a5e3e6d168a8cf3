/*
 * Java side of a native liveness library. A static initializer loads two shared libraries and runs
 * nativeClassInit. getInstance refuses to build objects unless that setup succeeded. Callers then
 * create a wrapper handle with model and license paths, pass frames through
 * cv_finance_wrapper_input, and read images, results or video through the native getters. Finally
 * they release the handle with destroyInstance. The int constants mirror the native status and
 * pixel-format codes.
 */
package com.welvarex.liveness;

import android.util.Log;

class LFLivenessJNI {
    private static final String TAG = "LFLivenessJNI";

    /**
     * Shares the value -1 with CV_E_INVALIDARG, so a -1 code alone does not tell these two
     * meanings apart.
     */
    public static final int CV_LIVENESS_NONE = -1;

    public static final int CV_OK = 0;

    public static final int CV_E_INVALIDARG = -1;
    public static final int CV_E_HANDLE = -2;
    public static final int CV_E_OUTOFMEMORY = -3;
    public static final int CV_E_FAIL = -4;
    public static final int CV_E_DELNOTFOUND = -5;
    public static final int CV_E_NOT_BEGIN = -6;
    public static final int CV_E_NOT_END = -7;
    public static final int CV_E_TRACKING_MISSED = -8;
    public static final int CV_E_NO_VIDEO = -9;
    public static final int CV_E_FACE_OUTOF_BOUND = -10;
    public static final int CV_E_FACE_TOO_FAR = -11;
    public static final int CV_E_FACE_TOO_CLOSE = -12;
    /**
     * Pixel-format code for NV21 camera frames, meant for the pixfmt argument of the input call.
     */
    public static final int CV_PIX_FMT_NV21 = 3;

    /**
     * Set only by the static initializer and read by getInstance.
     */
    private static boolean sInitialized = false;

    private long handle = 0;

    private LFLivenessJNI() {
    }

    /**
     * Arguments pass straight through: source becomes the native modelPath and model becomes
     * modelName. The native status code is returned unchanged.
     */
    public int createWrapperHandle (String source,
                                    String model,
                                    String uuid,
                                    String licenseDirPath) {
        return cv_finance_create_wrapper_handle(source, model, uuid, licenseDirPath);
    }

    /**
     * Each call returns a new object, not a shared singleton. It throws when the libraries failed
     * to load or class init returned zero or less.
     */
    public static LFLivenessJNI getInstance() throws Exception {
        if (!sInitialized) {
            throw new Exception("Finance library not found!!");
        }

        return new LFLivenessJNI();
    }

    public native byte[] cv_finance_wrapper_get_license_time(String licenseDirPath);

    /**
     * Releases the native wrapper through cv_finance_destroy_wrapper_handle.
     */
    public void destroyInstance() {
        cv_finance_destroy_wrapper_handle();
    }

    /**
     * Feeds one frame together with the face track box (x, y, w, h), the angle, an id and a
     * timestamp, and receives the native liveness results.
     */
    public native LFLivenessSDK.LFLivenessResult[] cv_finance_wrapper_input(byte[] image,
                                                                              int width, int height, int pixfmt,
                                                                              int track_x, int track_y,
                                                                              int track_w, int track_h,
                                                                              int angle,
                                                                              int id, double timestamp);
    public native int cv_finance_wrapper_set_static_info(int key, String info);
    public native int cv_finance_wrapper_add_sequential_info(int key, String info);
    public native int cv_finance_wrapper_begin(int flag);
    public native int cv_finance_wrapper_end();
    public native LFLivenessSDK.LFLivenessImageResult[] cv_finance_wrapper_get_images(int get_flag, int image_flag);
    public native byte[] cv_finance_wrapper_get_result();
    public native byte[] cv_finance_wrapper_get_video();

    private native int cv_finance_create_wrapper_handle(String modelPath,
                                                        String modelName,
                                                        String uuid,
                                                        String licenseDirPath);
    public native void cv_finance_destroy_wrapper_handle();


    static {
        try {
            System.loadLibrary("cvfinance_api");
            System.loadLibrary("lf_liveness");

            // A return above zero marks the library ready. Zero clears the flag. A negative value,
            // for example -1, leaves the flag at its default of false.
            int ret = nativeClassInit();
            if (ret > 0) {
                sInitialized = true;
            }
            if (ret == 0) {
                sInitialized = false;
            }

        } catch(UnsatisfiedLinkError e) {
            Log.d(TAG, "finance library not found!");
            Log.d(TAG, e.getLocalizedMessage());
        }
    }

    private static native int nativeClassInit();
}
