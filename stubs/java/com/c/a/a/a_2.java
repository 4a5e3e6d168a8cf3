// Stand-in for the outside async HTTP library's client (obfuscated name a_2, not served): hands
// on to OkHttp; a(...) sends a GET with the parameters in the query, b(...) a POST form; the
// handler is called on the main thread. Headers come back as httpcore BasicHeaders.
package com.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class a_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, String> headers = new LinkedHashMap<>();
    private i ssl;
    private int timeout;

    public void a(i ssl) {
        this.ssl = ssl;
    }

    /** Connect and read timeout in milliseconds. */
    public void a(int timeout) {
        this.timeout = timeout;
    }

    public void a(String header, String value) {
        headers.put(header, value == null ? "" : value);
    }

    public void a(Context context, String url, l params, c_2 handler) {
        HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.params.entrySet()) {
                ub.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(ub.build()).get(), handler);
    }

    public void b(Context context, String url, l params, c_2 handler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()), handler);
    }

    private void send(Request.Builder rb, final c_2 handler) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            rb.header(e.getKey(), e.getValue());
        }
        OkHttpClient.Builder cb = CLIENT.newBuilder();
        if (timeout > 0) {
            cb.connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        if (ssl != null) {
            cb.sslSocketFactory(ssl.factory, ssl.trustManager);
        }
        cb.build().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.a(0, null, null, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int status = response.code();
                final boolean ok = response.isSuccessful();
                final Header[] hs = new Header[response.headers().size()];
                for (int n = 0; n < hs.length; n++) {
                    hs[n] = new BasicHeader(response.headers().name(n), response.headers().value(n));
                }
                byte[] bytes = null;
                IOException failure = null;
                try {
                    bytes = response.body().bytes();
                } catch (IOException e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final byte[] body = bytes;
                final IOException error = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            handler.a(status, hs, null, error);
                        } else if (!ok) {
                            handler.a(status, hs, body, new IOException("HTTP " + status));
                        } else {
                            handler.a(status, hs, body);
                        }
                    }
                });
            }
        });
    }
}
