package cn.evrorio.analysis;

import android.content.Context;

import org.json.JSONObject;

public class DataTagUtils {

    /** The data tags kept for this device, or null when there are none. */
    public static JSONObject getDataTags(Context context) {
        String tags = context.getSharedPreferences(DataStore.PREFS, Context.MODE_PRIVATE).getString("dataTags", null);
        try {
            return tags == null ? null : new JSONObject(tags);
        } catch (Exception e) {
            return null;
        }
    }
}
