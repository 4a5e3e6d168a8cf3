// Stand-in for the outside com.zh network library's result callback (obfuscated name c_2, not
// served): receives the body of a request sent by com.zh.b.f.a_2, on the main thread.
package com.zh.b.a;

import okhttp3.Request;
import okhttp3.Response;

public abstract class c_2<T> {
    /** The response body, for an HTTP 2xx answer. */
    public abstract void onResponse(T data);

    /** No answer (response null, e set) or a non-2xx answer (response set). */
    public void onError(Request request, Response response, Exception e) {
    }
}
