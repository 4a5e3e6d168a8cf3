/*
 * Static helpers that check a URL against the shared FilterConfig.filters list and turn a
 * parameter map into a JSON string with fastjson.
 */
package com.zenlenix.xnnetworklibrary.net;

import com.alibaba.fastjson.JSON;
import com.zenlenix.xnnetworklibrary.utils.FilterConfig;

import java.util.Map;

public class NetUtils {

    /**
     * 符合过滤配置
     */
    public static boolean matchesFilter(String url) {
        // A null or empty filter list matches nothing. Otherwise a URL matches when it contains
        // any entry as a substring, e.g. the entry "/log" matches "/api/log/v1".
        if (FilterConfig.filters == null || FilterConfig.filters.size() == 0) return false;
        int size = FilterConfig.filters.size();
        for (int i = 0; i < size; i++) {
            if (url.contains(FilterConfig.filters.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static String toJson(Map<String, Object> params) {
        try {
            // Any serialization failure gives an empty string instead of an exception.
            return JSON.toJSONString(params);
        } catch (Exception e) {
            return "";
        }
    }

}
