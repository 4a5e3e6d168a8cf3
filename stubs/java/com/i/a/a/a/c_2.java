// Stand-in for the outside OkHttp request-builder library's GET builder (obfuscated name c_2, not
// served): the parameters go into the query string.
package com.i.a.a.a;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class c_2 extends b_2 {
    public c_2 a(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    protected Request build(Request.Builder rb) {
        HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            ub.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return rb.url(ub.build()).get().build();
    }
}
