package com.zenlenix.xnnetworklibrary.utils;

import android.os.Handler;
import android.os.Looper;

import com.zenlenix.xnnetworklibrary.params.FormParams;
import com.zenlenix.xnnetworklibrary.params.HeaderParams;
import com.zenlenix.xnnetworklibrary.request.GetRequest;
import com.zenlenix.xnnetworklibrary.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The network library's shared setup: one OkHttpClient built from the timeouts and interceptors
 * set here, the main-thread handler the callbacks run on, and the default params and headers every
 * request starts with.
 */
public class HttpEnvironment {

    private static HttpEnvironment instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private FormParams defaultParams;
    private HeaderParams defaultHeaders;

    public static synchronized HttpEnvironment getInstance() {
        if (instance == null) {
            instance = new HttpEnvironment();
        }
        return instance;
    }

    public static void setLogEnabled(boolean enabled, String tag) {
        Logger.getInstance().setEnabled(enabled, tag);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public synchronized HttpEnvironment setReadTimeout(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized HttpEnvironment setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized HttpEnvironment setWriteTimeout(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized HttpEnvironment addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public synchronized HttpEnvironment build() {
        client = builder.build();
        return this;
    }

    /** The client of the last build, built now from the current settings if there is none. */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            build();
        }
        return client;
    }

    public Handler getHandler() {
        return handler;
    }

    public FormParams getDefaultParams() {
        return defaultParams;
    }

    public HeaderParams getDefaultHeaders() {
        return defaultHeaders;
    }

    /** Cancels the queued and running requests whose tag is this object. */
    public void cancel(Object tag) {
        List<Call> calls = new ArrayList<>(getClient().dispatcher().queuedCalls());
        calls.addAll(getClient().dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
