/*
 * Turns a JSON string into an instance of the given class with a fresh Gson, returning null
 * whenever parsing throws.
 */
package com.sybetro.pubmodle.json;

import com.google.gson.Gson;

/**
 * Json 解析工具类（基于 Gson），解析失败时返回 null。
 */
public class JsonParser {

    public static <T> T parse(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
