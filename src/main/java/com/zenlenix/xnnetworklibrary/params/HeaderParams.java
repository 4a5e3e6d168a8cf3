package com.zenlenix.xnnetworklibrary.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's headers, one value per name.
 */
public class HeaderParams {

    public final Map<String, String> map = new LinkedHashMap<>();

    public HeaderParams put(String name, String value) {
        map.put(name, value);
        return this;
    }

    public HeaderParams addAll(HeaderParams other) {
        if (other != null) {
            map.putAll(other.map);
        }
        return this;
    }
}
