package com.zenlenix.xnnetworklibrary.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Url fragments whose failures are not toasted (NetUtils.matchesFilter).
 */
public class FilterConfig {
    public static List<String> filters = new ArrayList<>();
}
