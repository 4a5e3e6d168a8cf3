/*
 * Holds an empty nested type, the type of Request2's cache entry field.
 */
package com.galsanex.sdkservice.volley;

public interface CacheCallbacks {

    class Callback2 {
    }
}
