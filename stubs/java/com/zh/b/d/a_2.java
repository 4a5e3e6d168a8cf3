// Stand-in for the outside com.zh network library's request listener (obfuscated name a_2, not
// served): callers override what they need.
package com.zh.b.d;

public class a_2 {
    /** The raw response body of the request to url. */
    public void transferSuccess(String url, String result) {
    }
}
