/*
 * Stores strings in the default SharedPreferences with both key and value passed through
 * GFDCrypt.encrypt, and reverses this on read.
 */
package com.galsanex.treefinancetools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.treeefinance.gfdcryptlib.GFDCrypt;

public class EncryptedPrefs {
    public static String getString2(Context ctx, String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String ret = prefs.getString(GFDCrypt.encrypt(key), "");
        // A missing key reads as "" and is then checked by isEmptyOrNullText; when that check
        // passes, defaultValue is returned without decrypting.
        String res = StringUtils.isEmptyOrNullText(ret)? defaultValue : GFDCrypt.decrypt(ret);
        return res;
    }

    public static void putString2(Context ctx, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // commit() writes synchronously, so the value is stored by the time this returns.
        prefs.edit().putString(GFDCrypt.encrypt(key), GFDCrypt.encrypt(value)).commit();
    }
}
