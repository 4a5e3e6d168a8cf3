// Plain stand-in for the "LF" liveness SDK's detection screen (a vendor SDK and the camera, not
// served). The SDK checks its licence before detection: the stand-in has none, so the screen ends
// at once with RESULT_LICENSE_INVALID (never RESULT_OK) and no result, as for an expired licence.
package com.welvarex.liveness.ui;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {
    /** Result code when detection cannot start (licence missing or expired). */
    public static final int RESULT_LICENSE_INVALID = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_LICENSE_INVALID);
        finish();
    }
}
