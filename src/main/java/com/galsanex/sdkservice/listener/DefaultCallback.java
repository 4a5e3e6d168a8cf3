package com.galsanex.sdkservice.listener;

import com.galsanex.sdkservice.bridge.ResponseHolder;

public class DefaultCallback implements ResponseHolder.Body {

    public interface ResponseCallback {

    }

    private boolean useDefault;
    private ResponseCallback request;

    public DefaultCallback() {
        useDefault = true;
    }

    public DefaultCallback(ResponseCallback callback) {
        this.request = callback;
    }


}
