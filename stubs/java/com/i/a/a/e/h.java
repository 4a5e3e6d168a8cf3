// Stand-in for the outside OkHttp request-builder library's request call (not served): timeouts,
// then b(callback) sends the request through OkHttp and answers on the main thread.
package com.i.a.a.e;

import android.os.Handler;
import android.os.Looper;

import com.i.a.a.a_2;
import com.i.a.a.f.b_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class h {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private long readTimeout;
    private long writeTimeout;

    public h(Request request) {
        this.request = request;
    }

    /** Read timeout in milliseconds. */
    public h a(long ms) {
        readTimeout = ms;
        return this;
    }

    /** Write timeout in milliseconds. */
    public h b(long ms) {
        writeTimeout = ms;
        return this;
    }

    /** Sends the request; the callback gets the body of a 2xx answer, or the error. */
    public void b(final b_2 callback) {
        OkHttpClient.Builder cb = a_2.CLIENT.newBuilder();
        if (readTimeout > 0) {
            cb.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            cb.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        cb.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                Exception failure = null;
                String body = null;
                try {
                    if (!response.isSuccessful()) {
                        failure = new IOException("request failed, response code " + response.code());
                    } else {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final Exception error = failure;
                final String data = body;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.a(call, error, 0);
                        } else {
                            callback.a(data, 0);
                        }
                    }
                });
            }
        });
    }
}
