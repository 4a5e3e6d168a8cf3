// Stand-in for the outside OkHttp request-builder library's POST form builder (obfuscated name
// a_2, not served): the parameters go into a form body.
package com.i.a.a.a;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class a_2 extends b_2 {
    public a_2 a(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    protected Request build(Request.Builder rb) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return rb.url(url).post(form.build()).build();
    }
}
