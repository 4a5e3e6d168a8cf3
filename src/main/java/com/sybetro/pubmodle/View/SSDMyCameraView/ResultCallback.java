/*
 * Callback that reports success or failure together with a message.
 */
package com.sybetro.pubmodle.View.SSDMyCameraView;

public interface ResultCallback {

        void onResult(boolean isOK, String message);
    }
