/*
 * Tests whether a regular expression occurs anywhere in a string. Compiled patterns are kept in a
 * shared concurrent map keyed by the regex text, so later calls reuse them.
 */
package com.galsanex.treefinancetools;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

public class RegexUtils {

    private static final ConcurrentMap<String, Pattern> patternCache = new ConcurrentHashMap<String, Pattern>();

    public static boolean find(final Pattern p, final String src) {
        return p.matcher(src).find();
    }

    /**
     *  判断取出的真实数据是否包含标识KeyWord
     *
     * @param key 标识数据
     * @param src 数据源
     * @return true，包含，否则不包含
     */
    public static boolean matches(final String key, final String src) {
        if (StringUtils.isBlank(key) || StringUtils.isBlank(src)) {
            return false;
        }
        return find(compilePattern(key), src);
    }

    public static Pattern compilePattern(final String regex) {
        if (StringUtils.isEmpty(regex)) {
            return null;
        }
        Pattern pattern = patternCache.get(regex);
        if (pattern != null) {
            return pattern;
        }
        // putIfAbsent followed by get makes racing callers all return the single pattern that won
        // the insert, even if several of them compiled one.
        patternCache.putIfAbsent(regex, Pattern.compile(regex));
        return patternCache.get(regex);
    }
}
