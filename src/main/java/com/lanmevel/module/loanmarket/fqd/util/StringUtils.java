package com.lanmevel.module.loanmarket.fqd.util;

/**
 * String helpers that com.galsanex.treefinancetools.StringUtils lacks.
 */
public class StringUtils {

    /**
     * Joins the parts with ",", e.g. {"video/*"} gives "video/*"; null gives "".
     */
    public static String join(String[] parts) {
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
