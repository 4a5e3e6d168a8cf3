// Stand-in for the outside com.zh network library's request (obfuscated name a_2, not served):
// hands on to OkHttp. A GET carries the parameters in the query, a POST as a form body; the
// callback runs on the main thread.
package com.zh.b.f;

import android.os.Handler;
import android.os.Looper;

import com.zh.b.a.c_2;
import com.zh.b.e.b_2;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final boolean post;
    private b_2 params = new b_2();

    public a_2(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public a_2 a(b_2 params) {
        this.params = params;
        return this;
    }

    /** url with params appended as an encoded query. */
    public String a(String url, Map<String, Object> params) {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder b = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return b.build().toString();
    }

    /** Sends the request; callback gets the body of a 2xx answer, or onError. */
    public void a(final c_2<String> callback) {
        Request.Builder rb = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.a.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            rb.url(url).post(form.build());
        } else {
            rb.url(a(url, params.a));
        }
        final Request request = rb.build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, null, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String body = null;
                IOException failure = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final String data = body;
                final IOException error = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.onError(request, response, error);
                        } else if (!response.isSuccessful()) {
                            callback.onError(request, response, new IOException("HTTP " + response.code()));
                        } else {
                            callback.onResponse(data);
                        }
                    }
                });
            }
        });
    }
}
