// Stand-in for the outside pinyin library's tone option (obfuscated name c_2): b is without tone
// marks, as pinyin4j's HanyuPinyinToneType.WITHOUT_TONE.
package c.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public final class c_2 {
    public static final c_2 b = new c_2(HanyuPinyinToneType.WITHOUT_TONE);

    final HanyuPinyinToneType type;

    private c_2(HanyuPinyinToneType type) {
        this.type = type;
    }
}
