package cn.evrorio.analysis;

/**
 * The A/B client's flag read for callers: a number flag as an int.
 */
public class b_2 {

    /** The flag's value from the fetched experiments, or defaultValue. */
    public static int a(String flag, int defaultValue) {
        Object value = MessageDispatcher.getInstance().getFlag(flag, defaultValue);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
