// Stand-in for the outside com.zh network library's request parameters (obfuscated name b_2, not
// served): the field a holds the parameters in insertion order.
package com.zh.b.e;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();
}
