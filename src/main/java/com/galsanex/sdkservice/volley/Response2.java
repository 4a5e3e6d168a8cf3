/*
 * Callback types through which a request returns its answer or failure.
 */
package com.galsanex.sdkservice.volley;

public class Response2<T>{

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    public interface Listener<T> {
        void onResponse(T response);
    }
}
