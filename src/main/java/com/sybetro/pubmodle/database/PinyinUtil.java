/*
 * Builds a string from the given name, keeping each character whose code is at most 128 as it is
 * and replacing each higher one with the first letter of the first string that c.a.a.c_2.a returns
 * for it.
 */
package com.sybetro.pubmodle.database;

public class PinyinUtil {

    public static String toPinyin(String chinesename) {
        char[]             nameChar    = chinesename.toCharArray();
        c.a.a.a.b_2        defaultFormat = new c.a.a.a.b_2();
        defaultFormat.a(c.a.a.a.a_2.a);
        defaultFormat.a(c.a.a.a.c_2.b);
        String            pinyinName = "";
        for (int i         = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    // A character for which this call throws is dropped from the result.
                    pinyinName += c.a.a.c_2.a(nameChar[i], defaultFormat)[0].charAt(0);
                } catch (c.a.a.a.a.a_2 e) {

                }
            } else {
                pinyinName += nameChar[i];
            }
        }

        return pinyinName;
    }

}
