// Plain stand-in for the "LF" SDK's result hand-over store (a vendor SDK, not served): the
// scanners leave large results here by key for the calling screen. The stand-in scanners never
// succeed (no licence), so nothing is left here.
package com.welvarex.utils;

import java.util.concurrent.ConcurrentHashMap;

public final class LFIntentTransportData {
    private static final LFIntentTransportData INSTANCE = new LFIntentTransportData();

    private final ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();

    private LFIntentTransportData() {
    }

    public static LFIntentTransportData getInstance() {
        return INSTANCE;
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public void removeData(String key) {
        data.remove(key);
    }
}
