/*
 * A string request whose POST form fields come from the map given at construction; one
 * ResponseHolder receives both the text answer and any failure.
 */
package com.galsanex.sdkservice.bridge;

import com.galsanex.sdkservice.volley.toolbox.StringRequest;

import java.util.Map;

public class MapRequest extends StringRequest {

    private ResponseHolder response = new ResponseHolder();

    protected Map<String, String> params;

    public MapRequest(int method, String url, ResponseHolder response, Map<String, String> params) {
        super(method, url, response, response);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
