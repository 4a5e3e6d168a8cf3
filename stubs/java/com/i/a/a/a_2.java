// Stand-in for the outside OkHttp request-builder library called by obfuscated names (a_2, not
// served): f() starts a GET, d() a POST form request; both hand on to OkHttp.
package com.i.a.a;

import com.i.a.a.a.c_2;

import okhttp3.OkHttpClient;

public final class a_2 {
    /** The client every request call derives its own timeouts from. */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    private a_2() {
    }

    public static c_2 f() {
        return new c_2();
    }

    public static com.i.a.a.a.a_2 d() {
        return new com.i.a.a.a.a_2();
    }
}
