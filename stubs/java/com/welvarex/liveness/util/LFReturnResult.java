// Plain stand-in for the "LF" liveness SDK's detection result (a vendor SDK, not served).
package com.welvarex.liveness.util;

import com.welvarex.liveness.LFLivenessSDK;

import java.io.Serializable;

public class LFReturnResult implements Serializable {
    private LFLivenessSDK.LFLivenessImageResult[] imageResults;

    public LFLivenessSDK.LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }
}
