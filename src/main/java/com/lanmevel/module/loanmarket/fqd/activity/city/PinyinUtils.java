/*
 * Builds a short string from the first letter of each converted CJK character, keeping ASCII
 * characters as they are.
 */
package com.lanmevel.module.loanmarket.fqd.activity.city;

/**
 * 拼音工具类
 * <p/>
 * 主要功能，汉字转换为拼音首字母
 */
public class PinyinUtils {
    public static String toPinyinInitials(String s) {

        char[] charArray = s.toCharArray();

        String result = "";
        c.a.a.a.b_2 format = new c.a.a.a.b_2();
        format.a(c.a.a.a.a_2.a);
        format.a(c.a.a.a.c_2.b);
        for (int i = 0; i < charArray.length; i++) {

            // Characters above 128 go through c_2.a with the configured format, and the first
            // character of its first result is appended. If that call throws, the character is
            // left out. Other characters are copied unchanged, so "ab" stays "ab".
            if (charArray[i] > 128) {
                try {
                    result += c.a.a.c_2.a(charArray[i], format)[0].charAt(0);
                } catch (c.a.a.a.a.a_2 e) {

                }
            } else {
                result += charArray[i];
            }
        }
        return result;
    }


}
