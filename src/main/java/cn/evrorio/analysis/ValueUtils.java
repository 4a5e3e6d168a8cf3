package cn.evrorio.analysis;

import android.util.Pair;

public class ValueUtils {

    /** The key of an experiment component's records: (expId, componentsKey). */
    public static Pair<String, String> makePair(String componentsKey, String expId) {
        return Pair.create(expId, componentsKey);
    }

    public static double sum(double a, double b) {
        return a + b;
    }
}
