package com.sybetro.pubmodle.utils.callback;

import org.json.JSONException;

public abstract class HttpCallback {
    public abstract void onSuccess(String data) throws JSONException;
    public abstract void onFailure(String error);
    public void onError(){};
}
