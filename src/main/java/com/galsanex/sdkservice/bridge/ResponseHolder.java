package com.galsanex.sdkservice.bridge;

import com.galsanex.sdkservice.volley.Response2;

import org.json.JSONObject;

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
        if (parser != null) {
            parser.onBody(content, null, callback);
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        content = null;
        if (parser != null) {
            parser.onBody(null, error, callback);
        }
    }

    /** Takes the data of an answer that the parser has read as a success. */
    public interface Parser {
        void onParsed(JSONObject data);
    }

    /** Reads the answer's body (null with the error when the request failed). */
    public interface Body {
        void onBody(String content, Exception error, Parser callback);
    }
}
