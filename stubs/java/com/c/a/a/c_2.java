// Stand-in for the outside async HTTP library's response handler (obfuscated name c_2, not
// served): called on the main thread with the status, the headers and the body.
package com.c.a.a;

import org.apache.http.Header;

public abstract class c_2 {
    /** A 2xx answer. */
    public abstract void a(int status, Header[] headers, byte[] body);

    /** A non-2xx answer (status and body set) or no answer (status 0, body null). */
    public abstract void a(int status, Header[] headers, byte[] body, Throwable error);
}
