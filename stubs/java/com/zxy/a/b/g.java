// Stand-in for the outside image compressor's file callback (obfuscated name g, not served).
package com.zxy.a.b;

public interface g {
    /** Called on the main thread with the compressed file's path, or with the error. */
    void a(boolean success, String outfile, Throwable error);
}
