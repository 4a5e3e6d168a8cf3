package cn.evrorio.analysis;

import java.util.List;
import java.util.Map;

/**
 * The experiment service's answer: code 0 with the config, 1501 when the client's config is
 * current, any other code for a refusal.
 */
public class ExperimentResponse {
    public int code;
    public Data data;

    public static class Data {
        public String expVersionId;
        public String md5;
        public boolean enabled = true;
        public int uploadInterval;
        public int uploadThreshold;
        public List<Experiment> experiments;
        public Map<String, Object> extra;
    }

    /** One experiment component and the flag values this device gets in it. */
    public static class Experiment {
        public String expId;
        public String componentsKey;
        public boolean reportPageView;
        public Map<String, Object> flags;
    }
}
