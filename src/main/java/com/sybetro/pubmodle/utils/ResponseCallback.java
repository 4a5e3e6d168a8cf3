package com.sybetro.pubmodle.utils;

/**
 * The same answer as ResultCallback, under the name some callers use.
 */
public interface ResponseCallback extends ResultCallback {
}
