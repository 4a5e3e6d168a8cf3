// Stand-in for the outside pinyin library's format exception (obfuscated name a_2): wraps
// pinyin4j's BadHanyuPinyinOutputFormatCombination.
package c.a.a.a.a;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
