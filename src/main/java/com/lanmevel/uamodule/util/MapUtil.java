package com.lanmevel.uamodule.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the text that tracking signs: the non-null entries as key=value joined with "&" in key order
 * (the form sends no null value, so the server signs the same text).
 */
public class MapUtil {

    private static final MapUtil instance = new MapUtil();

    public static MapUtil getInit() {
        return instance;
    }

    public String mapToStringByKey(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> e : new TreeMap<Object, Object>(map).entrySet()) {
            if (e.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
