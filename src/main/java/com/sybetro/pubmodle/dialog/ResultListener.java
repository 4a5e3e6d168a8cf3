/*
 * Two-outcome callback; callers here pass a button id, a typed code or null.
 */
package com.sybetro.pubmodle.dialog;

public interface ResultListener {
    void onPositive(Object object);
    void onNegative(Object object);
}
