/*
 * Reads and writes simple values in one private SharedPreferences file named share_file, reached
 * through the application instance. put and get pick the typed accessor from the runtime type of
 * the value or the default. A key must therefore be read with a default of the same type it was
 * written with. Every write uses commit, which saves to disk before returning.
 */
package com.xn.ppcredit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xn.ppcredit.MyApplication;

import java.util.HashMap;

public class SPUtils {
    private final static String SHARED_FILE = "share_file";

    public static void put(String key, Object object) {
        SharedPreferences sharedPref = MyApplication.getInstance().getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Integer, Boolean, Float and Long keep their types, and anything else is stored as a
        // string; a Double 1.5, for example, is stored as "1.5". object must not be null, since
        // the last branch calls toString on it.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);

        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);

        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);

        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);

        } else {
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sharedPref = MyApplication.getInstance().getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
        // The default decides which getter runs. Reading that Double back with a Double default
        // reaches getString and returns the String "1.5". A key stored as an int but read with a
        // String default makes getString throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sharedPref.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPref.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPref.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPref.getLong(key, (Long) defaultObject);
        } else {
            return sharedPref.getString(key, defaultObject.toString());
        }
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // If the key is absent, this commits an empty edit.
        if (sp.contains(key)) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static HashMap<String, ?> getAll() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
        return (HashMap<String, ?>) sp.getAll();
    }
}
