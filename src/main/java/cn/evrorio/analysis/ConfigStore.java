package cn.evrorio.analysis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The A/B client's state, kept beside the experiments: the last answer's code, the fetched
 * config's version, md5 and upload settings, and when each kind of request ("down" for the config,
 * "up" for metrics) last went out.
 */
public class ConfigStore {
    /** The config is fetched at most every 10 minutes. */
    private static final long DOWN_INTERVAL = 10 * 60 * 1000L;

    private final SharedPreferences prefs;
    private boolean dirty;
    private String pending;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences(DataStore.PREFS, Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    /** The code of the last answer, -1 before the first. */
    public int getStatus() {
        return prefs.getInt("status", -1);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void update(int code, ExperimentResponse.Data data) {
        SharedPreferences.Editor editor = prefs.edit().putInt("status", code);
        if (data != null) {
            editor.putBoolean("enabled", data.enabled)
                    .putString("expVersionId", data.expVersionId)
                    .putString("md5", data.md5)
                    .putInt("uploadInterval", data.uploadInterval)
                    .putInt("uploadThreshold", data.uploadThreshold);
        }
        editor.apply();
    }

    /** Keeps a response to be applied at the next start. */
    public void saveResponse(String response) {
        prefs.edit().putString("savedResponse", response).apply();
    }

    public String getExpVersionId() {
        return prefs.getString("expVersionId", "");
    }

    public String getMd5() {
        return prefs.getString("md5", "");
    }

    /** Seconds a metrics time slot lasts; uploads wait this long between them. */
    public int getUploadInterval() {
        int v = prefs.getInt("uploadInterval", 0);
        return v > 0 ? v : 60;
    }

    /** Stored records that trigger an upload. */
    public int getUploadThreshold() {
        int v = prefs.getInt("uploadThreshold", 0);
        return v > 0 ? v : 10;
    }

    public boolean isRequestAllowed(String kind) {
        long wait = "up".equals(kind) ? getUploadInterval() * 1000L : DOWN_INTERVAL;
        return System.currentTimeMillis() - prefs.getLong("request_" + kind, 0L) >= wait;
    }

    /** done marks a request of the kind as sent now; false lets the next one go at once. */
    public void setRequestState(String kind, boolean done) {
        prefs.edit().putLong("request_" + kind, done ? System.currentTimeMillis() : 0L).apply();
    }
}
