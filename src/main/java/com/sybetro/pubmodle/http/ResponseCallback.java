/*
 * Single callback through which OkHttpUtil returns the upload response text.
 */
package com.sybetro.pubmodle.http;

public interface ResponseCallback {

    void onResult(String result);

}
