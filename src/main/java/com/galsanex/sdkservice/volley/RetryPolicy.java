/*
 * Type for a request's retry settings; it declares no methods.
 */
package com.galsanex.sdkservice.volley;

public interface RetryPolicy {
}
