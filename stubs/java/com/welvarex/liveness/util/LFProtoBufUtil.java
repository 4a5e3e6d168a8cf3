// Plain stand-in for the "LF" liveness SDK's hand-over of the encrypted detection data (a vendor
// SDK, not served): detection never runs without a licence, so there is no data (null).
package com.welvarex.liveness.util;

public final class LFProtoBufUtil {
    private LFProtoBufUtil() {
    }

    public static byte[] getProtoBuf() {
        return null;
    }
}
