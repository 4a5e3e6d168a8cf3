// Stand-in for the outside com.zh.common library's StringUtils in its "utils" package (not served).
package com.zh.common.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
