/*
 * Empty interface, passed to ActivityCallback as the request-code marker.
 */
package com.sybetro.pubmodle.callback;

public interface Marker {
}
