// Stand-in for the outside pinyin library's output format (obfuscated name b_2): hands on to
// pinyin4j's HanyuPinyinOutputFormat.
package c.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public class b_2 {
    public final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public void a(a_2 caseType) {
        format.setCaseType(caseType.type);
    }

    public void a(c_2 toneType) {
        format.setToneType(toneType.type);
    }
}
