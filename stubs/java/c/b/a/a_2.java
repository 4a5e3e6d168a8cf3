// Stand-in for the outside "final http" library's client (obfuscated name a_2, not served): hands
// on to OkHttp. a(url, params, callback) POSTs the parameters, as a multipart form when they hold
// files; the callback gets the body text on the main thread.
package c.b.a;

import android.os.Handler;
import android.os.Looper;

import c.b.a.b.b_2;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class a_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType OCTET = MediaType.get("application/octet-stream");

    private int timeout;

    /** Connect, read and write timeout in milliseconds. */
    public void a(int timeout) {
        this.timeout = timeout;
    }

    public void a(String url, b_2 params, final c.b.a.b.a_2<? super String> callback) {
        RequestBody body;
        if (params.files().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.texts().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.texts().entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : params.files().entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(OCTET, e.getValue()));
            }
            body = mb.build();
        }
        OkHttpClient.Builder cb = CLIENT.newBuilder();
        if (timeout > 0) {
            cb.connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        final long length = contentLength(body);
        cb.build().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(e, 0, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int status = response.code();
                final boolean ok = response.isSuccessful();
                String text = null;
                IOException failure = null;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final String data = text;
                final IOException error = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.a(error, status, error.getMessage());
                        } else if (!ok) {
                            callback.a(new IOException("HTTP " + status), status, data);
                        } else {
                            callback.a(length, length);
                            callback.a(data);
                        }
                    }
                });
            }
        });
    }

    private static long contentLength(RequestBody body) {
        try {
            return body.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }
}
