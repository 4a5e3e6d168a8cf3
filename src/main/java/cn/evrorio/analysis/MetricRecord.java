package cn.evrorio.analysis;

/**
 * One stored metric: an event's name and value for an experiment component in a time slot.
 */
public class MetricRecord {
    public String id;
    public String name;
    public double count;
    public long time;
    public String expId;
    public String componentsKey;

    /** Same event, component and time slot. */
    public boolean matches(MetricRecord other) {
        return name.equals(other.name) && time == other.time && expId.equals(other.expId)
                && componentsKey.equals(other.componentsKey);
    }
}
