package cn.evrorio.analysis;

/**
 * A flag's value and the experiment component it comes from.
 */
public class CacheEntry {
    public Object value;
    public boolean reportPageView;
    public String componentsKey;
    public String expId;
}
