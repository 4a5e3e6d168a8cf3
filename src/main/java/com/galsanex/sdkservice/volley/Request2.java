/*
 * Base of every queued request. It holds the method, URL, error listener, retry policy and a
 * sequence number assigned by the queue, and it defines queue order and how a result is handed on.
 * Subclasses supply parseNetworkResponse and deliverResponse, and deliver calls them on success or
 * calls the error listener on failure. RequestQueue.add sets the queue and the sequence before it
 * puts the request into a priority queue, where compareTo decides the order. getBody turns
 * getParams into a form-encoded body.
 */
package com.galsanex.sdkservice.volley;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class Request2<T> implements Comparable{

    /**
     * The log object exists only when marker logging is enabled, which is why addMarker checks the
     * same flag before using it.
     */
    private final VolleyLog.MarkerLog eventLog = VolleyLog.MarkerLog.ENABLED ? new VolleyLog.MarkerLog() : null;

    /**
     * Boxed and unset until RequestQueue.add calls setSequence. comparePriority unboxes it, so a
     * request must get its sequence before it enters a priority queue.
     */
    private Integer sequence;

    private RequestQueue requestQueue;

    private boolean shouldCache = true;

    private boolean canceled = false;

    private boolean isFromCache = false;

    private boolean isFinished = false;

    private RetryPolicy retryPolicy;

    private CacheCallbacks.Callback2 cacheEntry = null;

    private Object tag;

    private final Response2.ErrorListener errorListener;

    private final int method;

    private final String url;

    /**
     * Hash of the URL's host only, computed once in the constructor and returned by getCacheHash
     * and toString.
     */
    private final int urlHash;

    /** Values of method. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    public Object getTag() {
        return tag;
    }

    public int getCacheHash() {
        return urlHash;
    }

    /**
     * 返回URL中host的hash值，无法解析时返回0
     */
    private static int hashHost(String url) {

        // An empty URL, or one without a host, gives 0. Two URLs on the same host with different
        // paths get the same value.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (null != uri) {
                String host = uri.getHost();
                if (null != host) {
                    return host.hashCode();
                }
            }
        }
        return 0;
    }

    public Request2(int method, String url, Response2.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
        // Every request starts with the default retry policy until setRetryPolicy replaces it.
        setRetryPolicy(new DefaultRetryPolicy());
        this.urlHash = hashHost(url);
    }

    public Request2<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * 添加事件标记
     * @param tag 标记
     */
    public void addMarker(String tag){
        if(VolleyLog.MarkerLog.ENABLED){
            this.eventLog.add(tag, Thread.currentThread().getId());
        }
    }

    public Request2<?> setRequestQueue(RequestQueue requestQueue){
        this.requestQueue = requestQueue;
        return this;
    }

    public final Request2<?> setSequence(int sequence){
        this.sequence = sequence;
        return this;
    }

    /**
     * 返回请求的URL
     */
    public String getUrl(){
        return this.url;
    }

    /**
     * 返回需要缓存的Key
     */
    public String getCacheKey(){
        return getUrl();
    }

    public void cancel(){
        this.canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public int getMethod() {
        return method;
    }

    /** The form fields a POST sends; none by default. */
    protected Map<String, String> getParams() {
        return null;
    }

    /** The params, url-encoded as a form. */
    public byte[] getBody() throws UnsupportedEncodingException {
        // Entries with null values are dropped, and pairs are joined with & in the map's iteration
        // order. For example, params {a="x y", b=null} give "a=x+y", and no params give an empty
        // array.
        StringBuilder sb = new StringBuilder();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString().getBytes("UTF-8");
    }

    protected abstract T parseNetworkResponse(String text);

    protected abstract void deliverResponse(T response);

    /** Hands the answer, or the failure, to the listeners (on the main thread). */
    void deliver(String text, Exception error) {
        addMarker("done");
        // A non-null error always wins. The text is parsed only when there is no error.
        if (error != null) {
            if (errorListener != null) errorListener.onErrorResponse(error);
        } else {
            deliverResponse(parseNetworkResponse(text));
        }
    }

    public final boolean shouldCache(){
        return this.shouldCache;
    }

    public Priority getPriority(){
        return Priority.NORMAL;
    }

    @Override
    public int compareTo(Object another){
        return comparePriority((Request2) another);
    }

    public int comparePriority(Request2<T> request) {
        Priority leftPriority = this.getPriority();
        Priority rightPriority = request.getPriority();

        // When priorities differ, the higher ordinal sorts first: this HIGH (2) against NORMAL (1)
        // gives 1 - 2 = -1, so this request comes first. Equal priorities fall back to the lower
        // sequence, which keeps the order of adding.
        return (leftPriority == rightPriority ? this.sequence - request.sequence : rightPriority.ordinal() - leftPriority.ordinal());
    }

    @Override
    public String toString(){
        String hex = "0x" + Integer.toHexString(getCacheHash());
        // Example output: "[ ] <url> 0x<host hash> NORMAL 3". A canceled request shows [X].
        return (canceled ? "[X] " : "[ ] ") + getUrl() + " " + hex + " " + getPriority() + " " + sequence;
    }
}
