package com.xn.ppcredit.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to a file on a background thread and reports the progress on the main thread.
 */
public class DownLoadUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDownloadListener listener;

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final int length = connection.getContentLength();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadConnect(length);
                        }
                    });
                    File file = new File(path);
                    file.getParentFile().mkdirs();
                    int total = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            total += n;
                            final int current = total;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloadUpdate(current);
                                }
                            });
                        }
                    }
                    final File done = file;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete(done);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs r on the main thread if a listener is set by then.
     */
    private void post(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    r.run();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadConnect(int length);

        void onDownloadUpdate(int current);

        void onDownloadComplete(Object o);

        void onDownloadError(Exception exception);
    }
}
