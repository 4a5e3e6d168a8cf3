// Plain stand-in for the "LF" OCR SDK's bank-card scanning screen (a vendor SDK and the camera,
// not served). It checks the licence as the SDK does before scanning: there is none, so it ends
// with RESULT_INIT_FAILED (3, "SDK initialisation failed"), as the SDK does for an expired
// licence, and never scans. No native library is loaded.
package com.welvarex.bankcard;

import android.app.Activity;
import android.os.Bundle;

import com.welvarex.ocr.idcard.LFIDCardScan;

public class BankCardActivity extends Activity {
    /** Result code when the scanner cannot start (licence missing or expired). */
    public static final int RESULT_INIT_FAILED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LFIDCardScan.getInstance().checkLicenseValid(this)) {
            setResult(RESULT_INIT_FAILED);
            finish();
        }
    }
}
