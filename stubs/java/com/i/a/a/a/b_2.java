// Stand-in for the outside OkHttp request-builder library's common builder (obfuscated name b_2,
// not served): the URL, the headers and the parameters of a request.
package com.i.a.a.a;

import com.i.a.a.e.h;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class b_2 {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    /** Adds the given headers. */
    public b_2 b(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    /** The call for this request. */
    public h a() {
        Request.Builder rb = new Request.Builder().headers(Headers.of(headers));
        return new h(build(rb));
    }

    protected abstract Request build(Request.Builder rb);
}
