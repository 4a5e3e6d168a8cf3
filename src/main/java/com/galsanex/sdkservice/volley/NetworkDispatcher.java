package com.galsanex.sdkservice.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;

/**
 * Sends the queued requests one after another and hands each answer (or failure) to its request
 * on the main thread.
 */
public class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request2<?>> networkQueue;
    private final RequestQueue queue;
    private final Handler main = new Handler(Looper.getMainLooper());

    public NetworkDispatcher(BlockingQueue<Request2<?>> networkQueue, RequestQueue queue) {
        super("gfd-network-dispatcher");
        setDaemon(true);
        this.networkQueue = networkQueue;
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            final Request2<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (request.isCanceled()) {
                queue.finish(request);
                continue;
            }
            request.addMarker("network-send");
            String text = null;
            Exception failure = null;
            try {
                text = perform(request);
            } catch (Exception e) {
                failure = e;
            }
            final String answer = text;
            final Exception error = failure;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!request.isCanceled()) {
                        request.deliver(answer, error);
                    }
                    queue.finish(request);
                }
            });
        }
    }

    private static String perform(Request2<?> request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            byte[] body = request.getBody();
            if (request.getMethod() == Request2.Method.POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new java.io.IOException("HTTP " + status);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
            }
            return text.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
