// Stand-in for the outside com.zh.common library's JsonUtils (not served): indents a JSON text for
// the log, handing on to Gson.
package com.zh.common.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The JSON text indented; a text that is not JSON comes back unchanged. */
    public static String format(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return json;
        }
    }
}
