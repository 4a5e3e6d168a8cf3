package cn.evrorio.analysis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request body: a JSON object that starts with the app key. A value that can't be put is
 * left out.
 */
public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder() {
        put("appKey", Constants.appKey);
    }

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.printStackTrace(e);
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
