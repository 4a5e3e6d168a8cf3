package com.galsanex.sdkservice.bridge;

import com.galsanex.sdkservice.volley.Response2;

/**
 * Implements both listener roles so one object can serve as both.
 */
public class ResponseHolder implements Response2.ErrorListener, Response2.Listener<String> {

    public Body parser;

    public Parser callback;

    private String content = null;

    @Override
    public void onResponse(String response) {
        content = response;
    }

    @Override
    public void onErrorResponse(Exception error) {
        content = null;
    }

    public interface Parser {

    }

    public interface Body {

    }
}
