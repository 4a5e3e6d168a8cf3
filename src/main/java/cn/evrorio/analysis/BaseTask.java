package cn.evrorio.analysis;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the A/B service: POSTs body to endpoint and tells callback the answer (onError
 * with the HTTP status, or -1 when nothing came back).
 */
public class BaseTask implements Runnable {
    protected String endpoint;
    protected String body;
    protected Callback2 callback;
    protected boolean json = true;

    public BaseTask(String endpoint, String body, Callback2 callback) {
        this.endpoint = endpoint;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        send();
    }

    protected void send() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(endpoint).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", json ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write((body == null ? "" : body).getBytes("UTF-8"));
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
                in.close();
            }
            if (callback == null) return;
            if (status == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(text.toString("UTF-8"));
            } else {
                callback.onError(status, text.toString("UTF-8"));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            if (callback != null) callback.onError(-1, e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
