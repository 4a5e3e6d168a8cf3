package com.galsanex.sdkservice.volley;

public class Response2<T>{

    /**
     * Declares no methods; ResponseHolder implements it together with Listener.
     */
    public interface ErrorListener {
    }

    public interface Listener<T> {
    }
}
