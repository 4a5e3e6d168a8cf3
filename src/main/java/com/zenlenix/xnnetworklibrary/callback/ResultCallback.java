package com.zenlenix.xnnetworklibrary.callback;

import com.zenlenix.xnnetworklibrary.request.HttpRequest;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A request's callbacks. parseNetworkResponse runs on OkHttp's thread and by default gives the
 * body as text; the others run on the main thread (onBefore on the caller's).
 */
public abstract class ResultCallback<T> {

    public static final ResultCallback CALLBACK_DEFAULT = new ResultCallback<Object>() {
        @Override
        public void onResponse(Object response) {
        }
    };

    public void onBefore(HttpRequest request) {
    }

    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response) throws IOException {
        return (T) response.body().string();
    }

    public abstract void onResponse(T response);

    public void onError(Request request, Response response, Exception e) {
    }

    public void onAfter(T response, Request request, Response originResponse, Exception e) {
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
