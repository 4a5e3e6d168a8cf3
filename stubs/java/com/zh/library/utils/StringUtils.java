// Stand-in for the outside com.zh.library library's StringUtils (not served).
package com.zh.library.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
