/*
 * A request whose answer is the response text itself. parseNetworkResponse passes the text through
 * unchanged and deliverResponse gives it to the listener, while failures go to the error listener
 * kept in Request2.
 */
package com.galsanex.sdkservice.volley.toolbox;

import com.galsanex.sdkservice.volley.Request2;
import com.galsanex.sdkservice.volley.Response2;

public class StringRequest extends Request2<String> {

    private final Response2.Listener<String> listener;

    public StringRequest(int method, String url, Response2.Listener<String> listener,
                         Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseNetworkResponse(String text) {
        return text;
    }

    @Override
    protected void deliverResponse(String response) {
        // With a null listener the answer is dropped without error.
        if (listener != null) listener.onResponse(response);
    }


}
