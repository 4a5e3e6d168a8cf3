// Stand-in for the outside pinyin library called by obfuscated names (c_2, not served under these
// names): hands on to pinyin4j's PinyinHelper.
package c.a.a;

import c.a.a.a.b_2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class c_2 {
    private c_2() {
    }

    /** The readings of ch in the given format; null when ch is not a Chinese character. */
    public static String[] a(char ch, b_2 format) throws c.a.a.a.a.a_2 {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(ch, format.format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new c.a.a.a.a.a_2(e);
        }
    }
}
