/*
 * Holds one process-wide RequestQueue: init creates and starts it a single time, and
 * getRequestQueue and add use that queue afterwards.
 */
package com.galsanex.sdkservice.bridge;

import com.galsanex.sdkservice.volley.Request2;
import com.galsanex.sdkservice.volley.RequestQueue;

public class RequestQueueHolder {

    private static RequestQueueHolder instance;

    private static RequestQueue requestQueue;

    /** Starts the shared queue (once). */
    public static synchronized void init() {
        // The synchronized check means repeated or concurrent init calls start only one queue.
        if (instance == null) {
            requestQueue = new RequestQueue();
            requestQueue.start();
            instance = new RequestQueueHolder();
        }
    }

    public static RequestQueue getRequestQueue(){
        checkInitialized();
        return requestQueue;
    }

    public static void add(Request2<?> request){
        RequestQueueHolder.getRequestQueue().add(request);
    }

    private static void checkInitialized(){
        // Any use before init throws instead of handing back a null queue.
        if(null == instance){
            throw new IllegalStateException("Volley尚未初始化，在使用前应该执行init()");
        }
    }
}
