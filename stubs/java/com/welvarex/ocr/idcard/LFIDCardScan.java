// Plain stand-in for the "LF" OCR SDK's licence holder (a vendor SDK, not served). There is no
// licence file and none can be had: the check always says invalid and no days remain. It keeps
// only where the licence would lie.
package com.welvarex.ocr.idcard;

import android.content.Context;

import java.io.File;

public final class LFIDCardScan {
    private static final LFIDCardScan INSTANCE = new LFIDCardScan();

    private String licPath;

    private LFIDCardScan() {
    }

    public static LFIDCardScan getInstance() {
        return INSTANCE;
    }

    /** path is relative to the app's files folder. */
    public void initLicensePath(Context context, String path, String fileName) {
        licPath = new File(context.getFilesDir(), path).getPath();
    }

    public String getLicPath() {
        return licPath;
    }

    /** Always false: the stand-in holds no licence. */
    public boolean checkLicenseValid(Context context) {
        return false;
    }

    /** Always 0: the stand-in holds no licence. */
    public int getRemainingDays(Context context) {
        return 0;
    }
}
