package com.galsanex.sdkservice.volley;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The request queue's log: verbose lines when the "Volley" tag is loggable, and each request's
 * markers (queued, sent ...) with the thread that set them.
 */
public class VolleyLog {
    public static final String TAG = "Volley";
    public static final boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    public static void log(String format, Object... args) {
        Log.v(TAG, String.format(format, args));
    }

    public static class MarkerLog {
        public static final boolean ENABLED = VolleyLog.DEBUG;

        private final List<String> markers = new ArrayList<>();

        public synchronized void add(String name, long threadId) {
            markers.add(name + " (thread " + threadId + ")");
        }
    }
}
