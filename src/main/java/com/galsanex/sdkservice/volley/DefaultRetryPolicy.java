/*
 * Retry settings that every new Request2 gets: a timeout in milliseconds, a retry count and a
 * backoff multiplier, stored as given.
 */
package com.galsanex.sdkservice.volley;

public class DefaultRetryPolicy implements RetryPolicy{
    private final int maxRetries;

    private int timeoutMs;

    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        // Defaults are a 2500 ms timeout, one retry and a multiplier of 1.
        this(2500, 1, 1f);
    }

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
