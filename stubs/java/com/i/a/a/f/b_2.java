// Stand-in for the outside OkHttp request-builder library's string callback (obfuscated name b_2,
// not served): called on the main thread with the body or the error; id is the request id (0).
package com.i.a.a.f;

import okhttp3.Call;

public abstract class b_2 {
    public abstract void a(Call call, Exception e, int id);

    public abstract void a(String response, int id);
}
