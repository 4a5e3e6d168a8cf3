// Stand-in for the outside pinyin library's letter case option (obfuscated name a_2): a is lower
// case, as pinyin4j's HanyuPinyinCaseType.LOWERCASE.
package c.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

public final class a_2 {
    public static final a_2 a = new a_2(HanyuPinyinCaseType.LOWERCASE);

    final HanyuPinyinCaseType type;

    private a_2(HanyuPinyinCaseType type) {
        this.type = type;
    }
}
