package com.galsanex.sdkservice.volley;

import java.util.concurrent.BlockingQueue;

/**
 * Takes the requests that may be answered from the cache; there is no response cache, so each
 * one goes on to the network queue.
 */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<Request2<?>> cacheQueue;
    private final BlockingQueue<Request2<?>> networkQueue;
    private final RequestQueue queue;

    public CacheDispatcher(BlockingQueue<Request2<?>> cacheQueue, BlockingQueue<Request2<?>> networkQueue, RequestQueue queue) {
        super("gfd-cache-dispatcher");
        setDaemon(true);
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            Request2<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            request.addMarker("cache-miss");
            if (request.isCanceled()) {
                queue.finish(request);
            } else {
                networkQueue.add(request);
            }
        }
    }
}
