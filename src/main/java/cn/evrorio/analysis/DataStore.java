package cn.evrorio.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the A/B client keeps on the device, in one preferences file: the experiments with their
 * flags and page-view times, the config's extra values, and the user's own details.
 */
public class DataStore {
    static final String PREFS = "TESTIN_AB_EXP";
    private static final Gson GSON = new Gson();

    private static ExperimentStore experimentStore;
    private static ExtraStore extraStore;
    private static UserStore userStore;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ExperimentStore getExperimentStore(Context context) {
        if (experimentStore == null) experimentStore = new ExperimentStore(prefs(context));
        return experimentStore;
    }

    public static synchronized ExtraStore getExtraStore(Context context) {
        if (extraStore == null) extraStore = new ExtraStore(prefs(context));
        return extraStore;
    }

    public static synchronized UserStore getUserStore(Context context) {
        if (userStore == null) userStore = new UserStore(prefs(context));
        return userStore;
    }

    public static class ExperimentStore {
        private final SharedPreferences prefs;

        ExperimentStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        private List<ExperimentResponse.Experiment> experiments() {
            List<ExperimentResponse.Experiment> list = GSON.fromJson(prefs.getString("experiments", "[]"),
                    new TypeToken<List<ExperimentResponse.Experiment>>() { }.getType());
            return list == null ? new ArrayList<ExperimentResponse.Experiment>() : list;
        }

        public void setExperiments(ExperimentResponse.Data data) {
            prefs.edit().putString("experiments", GSON.toJson(data == null || data.experiments == null
                    ? new ArrayList<ExperimentResponse.Experiment>() : data.experiments)).apply();
        }

        /** The flag's value and its component, or null when no experiment sets it. */
        public CacheEntry getEntry(String flag) {
            for (ExperimentResponse.Experiment e : experiments()) {
                if (e.flags != null && e.flags.containsKey(flag)) {
                    CacheEntry entry = new CacheEntry();
                    entry.value = e.flags.get(flag);
                    entry.reportPageView = e.reportPageView;
                    entry.componentsKey = e.componentsKey;
                    entry.expId = e.expId;
                    return entry;
                }
            }
            return null;
        }

        public Pair<String, String> getExperimentPair(String flag) {
            CacheEntry entry = getEntry(flag);
            return entry == null ? null : ValueUtils.makePair(entry.componentsKey, entry.expId);
        }

        public synchronized void recordPageView(Pair<String, String> pair) {
            Map<String, Long> times = times();
            times.put(pair.first + "\n" + pair.second, System.currentTimeMillis());
            prefs.edit().putString("pageViews", GSON.toJson(times)).apply();
        }

        /** When each component's page view was last recorded. */
        public Map<Pair<String, String>, Long> getPageViewTimes() {
            Map<Pair<String, String>, Long> out = new HashMap<>();
            for (Map.Entry<String, Long> e : times().entrySet()) {
                String[] key = e.getKey().split("\n", -1);
                out.put(Pair.create(key[0], key[1]), e.getValue());
            }
            return out;
        }

        private Map<String, Long> times() {
            Map<String, Long> times = GSON.fromJson(prefs.getString("pageViews", "{}"),
                    new TypeToken<Map<String, Long>>() { }.getType());
            return times == null ? new HashMap<String, Long>() : times;
        }
    }

    public static class ExtraStore {
        private final SharedPreferences prefs;

        ExtraStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void update(Map<String, Object> extra) {
            prefs.edit().putString("extra", GSON.toJson(extra == null ? new HashMap<String, Object>() : extra)).apply();
        }
    }

    public static class UserStore {
        private static final long NEW_USER_MILLIS = 24 * 60 * 60 * 1000L;
        private final SharedPreferences prefs;

        UserStore(SharedPreferences prefs) {
            this.prefs = prefs;
            if (!prefs.contains("firstSeen")) {
                prefs.edit().putLong("firstSeen", System.currentTimeMillis()).apply();
            }
        }

        /** A user first seen less than a day ago. */
        public boolean isNew() {
            return System.currentTimeMillis() - prefs.getLong("firstSeen", System.currentTimeMillis()) < NEW_USER_MILLIS;
        }

        /** The labels kept for this user, or null when there are none. */
        public JSONObject getCustomerLabels() {
            try {
                String labels = prefs.getString("customerLabels", null);
                return labels == null ? null : new JSONObject(labels);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
