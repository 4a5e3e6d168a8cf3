package com.sybetro.pubmodle.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the query string the requests are signed over: key=value pairs joined by '&', sorted by
 * key.
 */
public class QueryBuilder {

    public static QueryBuilder create() {
        return new QueryBuilder();
    }

    public String buildQueryString(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
