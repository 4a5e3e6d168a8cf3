/*
 * Accepts requests, numbers them and routes them into two priority queues, which start hands to a
 * cache dispatcher and a network dispatcher. Requests that may be cached are de-duplicated by
 * cache key. The first one with a key goes to the cache queue, and later ones with that key wait
 * in cacheQueues until finish releases them. currentRequests tracks each added request until it
 * finishes, so cancelAll can flag it. Each shared collection is guarded by its own lock.
 */
package com.galsanex.sdkservice.volley;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    public static interface RequestFilter {
        public boolean matches(Request2<?> request);
    }

    private AtomicInteger sequenceGenerator;

    private Set<Request2<?>> currentRequests;

    private PriorityBlockingQueue<Request2<?>> networkQueue;

    private PriorityBlockingQueue<Request2<?>> cacheQueue;

    /**
     * Per cache key: an absent key means no request is in flight, a null value means one is in
     * flight with none waiting, and a list holds the requests waiting behind it.
     */
    private Map<String, Queue<Request2<?>>> cacheQueues;

    public RequestQueue() {
        sequenceGenerator = new AtomicInteger();
        currentRequests = new HashSet<>();
        networkQueue = new PriorityBlockingQueue<>();
        cacheQueue = new PriorityBlockingQueue<>();
        cacheQueues = new HashMap<>();
    }

    /** Starts the dispatchers that take the queued requests. */
    public void start() {
        new CacheDispatcher(cacheQueue, networkQueue, this).start();
        new NetworkDispatcher(networkQueue, this).start();
    }

    /** A request is done: the ones waiting on its cache key go on. */
    <T> void finish(Request2<T> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
        if (request.shouldCache()) {
            synchronized (cacheQueues) {
                // Removing the entry clears the in-flight mark, and all waiting requests go to the
                // cache queue at once. For example, with A in flight and B and C parked, finishing
                // A sends B and C on. The key is not marked again, so a new request with that key
                // arriving now also goes straight to the cache queue.
                Queue<Request2<?>> waiting = cacheQueues.remove(request.getCacheKey());
                if (waiting != null) {
                    cacheQueue.addAll(waiting);
                }
            }
        }
    }

    public int getSequenceNumber(){
        // The first number handed out is 1. Numbers strictly increase and serve as the tie-break
        // between equal priorities in Request2.comparePriority.
        return sequenceGenerator.incrementAndGet();
    }

    public void cancelAll(final RequestFilter filter){
        synchronized (currentRequests) {
            Iterator<Request2<?>> iterator = currentRequests.iterator();
            while (iterator.hasNext()){
                Request2<?> request2 = iterator.next();
                if(filter.matches(request2)){
                    // Only the flag is set here. The request stays in currentRequests until finish
                    // removes it.
                    request2.cancel();
                }
            }
        }
    }

    public void cancelAll(final Object tag){
        if (tag == null){
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean matches(Request2<?> request) {
                // Tags are compared by identity, so an equal but distinct tag object does not
                // match.
                return request.getTag() == tag;
            }
        });
    }

    public <T> Request2<T> add(Request2<T> request){
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // The sequence is set before either queue sees the request, because ordering in those
        // queues compares it.
        request.setSequence(getSequenceNumber());
        request.addMarker("add-to-queue");
        if(!request.shouldCache()){
            this.networkQueue.add(request);
            return request;
        }
        synchronized (cacheQueues) {
            String cacheKey = request.getCacheKey();
            // 相同cacheKey的请求已在处理中时，先挂起等待
            if (cacheQueues.containsKey(cacheKey)) {
                Queue queue = cacheQueues.get(cacheKey);
                // The first follow-up finds only the null in-flight marker, so its waiting list is
                // created here.
                if (queue == null) {
                    queue = new LinkedList<Request2<?>>();
                }
                queue.add(request);
                cacheQueues.put(cacheKey, queue);
                if (VolleyLog.DEBUG) {
                    VolleyLog.log("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
                }
            } else {
                // A null value marks the key as in flight with nobody waiting yet.
                cacheQueues.put(cacheKey, null);
                this.cacheQueue.add(request);
            }
            return request;
        }
    }

}
