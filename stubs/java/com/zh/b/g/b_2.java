// Stand-in for the outside com.zh network library's request factory (obfuscated name b_2, not
// served): a(url) makes a GET request, b(url) a POST form request.
package com.zh.b.g;

import com.zh.b.f.a_2;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(String url) {
        return new a_2(url, false);
    }

    public static a_2 b(String url) {
        return new a_2(url, true);
    }
}
