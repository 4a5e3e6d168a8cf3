/*
 * GET request that sends no body and carries all form parameters in the URL as a query string.
 */
package com.zenlenix.xnnetworklibrary.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Get方式请求
 */

public class GetRequest extends HttpRequest<GetRequest> {

    private String url2;

    public GetRequest(String url) {
        super(url);
        url2 = url;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        Request.Builder requestBuilder = new Request.Builder();
        applyHeaders(requestBuilder);
        // The query string is built from params.values by buildUrl. The tag lets callers identify
        // this call later.
        String fullUrl = buildUrl(url2, params.values);
        return requestBuilder.get().url(fullUrl).tag(tag).build();
    }

    @Override
    public RequestBody buildBody() {
        // GET sends no entity, so no body is built.
        return null;
    }
}
