/*
 * Holds one name/value pair for an API request. The name is trimmed and must be non-empty, while
 * the value may be any object, including null.
 */
package com.welvarex.result.network;

public class LFApiParameter {

    public final String name;
    public final Object value;

    LFApiParameter(String name, Object value) {
        if (name != null) {
            name = name.trim();
        }

        // A name of only whitespace becomes empty after trimming and is rejected here.
        if (name == null || name.length() <= 0) {
            throw new IllegalArgumentException("The argument 'name' can NOT be NULL or BLANK.");
        }

        this.name = name;

        this.value = value;
    }

    @Override
    public String toString() {
        return "LFApiParameter{" +
                "name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
