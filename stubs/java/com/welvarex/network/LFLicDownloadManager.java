// Plain stand-in for the "LF" SDK's licence download (a vendor licence service, not served): the
// download always refuses, on the main thread, and writes nothing.
package com.welvarex.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LFLicDownloadManager {
    private static final LFLicDownloadManager INSTANCE = new LFLicDownloadManager();

    public interface DownloadListener {
        void onDownload(boolean success, String message);
    }

    private LFLicDownloadManager() {
    }

    public static LFLicDownloadManager getInstance() {
        return INSTANCE;
    }

    public void downLoadLic(Context context, String url, String licPath, final DownloadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDownload(false, "licence download refused");
            }
        });
    }
}
