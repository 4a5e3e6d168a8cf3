/*
 * Records per-experiment metric events in a local database, bucketed by reporting time slot, and
 * uploads them in signed batches. trackPageView records a "PV" event for an experiment pair at
 * most once per six hours, and keeps the time it was seen. trackEvent stores non-PV events only
 * for pairs that have such a page-view entry, then starts an upload in debug mode or once the
 * stored count reaches the configured threshold. uploadRecords checks the "up" allowance and the
 * Wi-Fi setting, marks the request state, and submits a TrackUploadTask. That task reads all
 * records, merges matching ones, groups them by experiment and component key, sends them, and on
 * success deletes records up to the last id it read. A config update that leaves the config
 * disabled wipes the local records.
 */
package cn.evrorio.analysis;

import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.evrorio.analysis.db.LocalDatabase;

public class TrackManager extends ManagerBase implements ConfigListener {

    private ConfigStore config;

    TrackManager(ConfigStore config) {
        this.config = config;
    }

    // Start of the current reporting slot of the given length in seconds, as a Unix time in seconds
    private long currentTimeSlot(int interval) {
        // Worked example for 300: at 10:17:42 the base is 10:00, diff is 1062 s, and 1062/300 = 3
        // whole slots, so the result is 10:15:00. Slots are counted from the local hour, or from
        // local midnight for intervals over an hour.
        long result;
        Date now = new Date();
        if (interval == 60) {
            result = truncateTime(now, "yyyy-MM-dd HH:mm");
        } else if (interval > 60 && interval < 60 * 60) {
            // The integer division drops the partial slot, rounding the time down to a multiple of
            // the interval after the base.
            long timeValue = now.getTime();
            long baseTime = truncateTime(now, "yyyy-MM-dd HH");
            long diff = timeValue - baseTime;
            long slotLength = interval * 1000;
            result = baseTime + (diff / slotLength) * slotLength;
        } else if (interval == 60 * 60) {
            // Exactly one hour: truncate to the start of the local hour.
            result = truncateTime(now, "yyyy-MM-dd HH");
        } else if (interval > 60 * 60) {
            // Example for 7200 at 13:30: base is midnight, diff is 48600 s, and 48600/7200 = 6
            // slots, so the result is 12:00.
            long timeValue = now.getTime();
            long baseTime = truncateTime(now, "yyyy-MM-dd");
            long diff = timeValue - baseTime;
            long slotLength = interval * 1000;
            result = baseTime + (diff / slotLength) * slotLength;
        } else {
            // Below 60 seconds, including zero or negative values, the current time is used
            // unrounded.
            result = now.getTime();
        }
        return result / 1000L;
    }

    /**
     * Formatting with the pattern and parsing back drops every finer field; "yyyy-MM-dd HH" clears
     * minutes, seconds and millis. Both steps use the default time zone, and a parse failure
     * returns the time untouched.
     */
    private long truncateTime(Date time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            time = sdf.parse(sdf.format(time));
        } catch (ParseException e) {
            Logger.printStackTrace(e);
        }
        return time.getTime();
    }

    private boolean isReady() {
        if (!config.isEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * Same gate as experiment requests, but for the "up" allowance.
     */
    private boolean canUploadNow() {
        if (!config.isEnabled()) {
            return false;
        }

        return Constants.skipRequestLimit || config.isRequestAllowed("up");
    }

    class TrackUploadTask extends BaseTask implements Callback2 {

        /**
         * Id of the last record read, kept so onSuccess can delete up to it.
         */
        private String lastKey;

        public TrackUploadTask(String endpoint) {
            super(endpoint, null, null);
            callback = this;
        }

        /**
         * Adds stime in seconds and, as sign, the first 6 characters of HashUtils.hash(appKey +
         * stime). A JSON failure returns null, so nothing is sent.
         */
        private String buildPayload(List<MetricRecord> records) {
            JSONObject root = new JsonBuilder().build();
            long time = System.currentTimeMillis() / 1000L;
            String secret = Constants.appKey + time;
            String sign = HashUtils.hash(secret);
            try {
                root.put("stime", String.valueOf(time));
                root.put("sign", sign.substring(0, 6));
                root.put("debug", Constants.debug ? 1 : 0);

                JSONArray events = groupRecords(records);
                if (events == null) {
                    return null;
                }

                root.put("records", events);
            } catch (JSONException e) {
                Logger.printStackTrace(e);
                return null;
            }

            return root.toString();
        }

        /**
         * Groups by the string "expId,componentsKey". Two records for the same pair become one
         * object with two metrics. HashMap order makes group order in the array unspecified. A
         * group that fails to serialize is skipped and the rest are kept.
         */
        private JSONArray groupRecords(List<MetricRecord> records) {
            Map<String, List<MetricRecord>> groups = new HashMap<String, List<MetricRecord>>();
            for (MetricRecord record : records) {
                String key = record.expId + "," + record.componentsKey;
                if (groups.containsKey(key)) {
                    groups.get(key).add(record);
                } else {
                    List<MetricRecord> group = new ArrayList<MetricRecord>();
                    group.add(record);
                    groups.put(key, group);
                }
            }

            JSONArray results = new JSONArray();
            Iterator<Map.Entry<String, List<MetricRecord>>> it = groups.entrySet().iterator();
            while (it.hasNext()) {
                try {
                    Map.Entry<String, List<MetricRecord>> group = it.next();
                    List<MetricRecord> items = group.getValue();
                    JSONObject result = new JSONObject();
                    result.put("expId", items.get(0).expId);
                    result.put("componentsKey", items.get(0).componentsKey);
                    JSONArray metrics = new JSONArray();
                    for (MetricRecord item : items) {
                        JSONObject metric = new JSONObject();
                        metric.put("name", item.name);
                        metric.put("count", item.count);
                        metric.put("time", item.time);
                        metrics.put(metric);
                    }
                    result.put("metrics", metrics);
                    results.put(result);
                } catch (JSONException e) {
                    Logger.printStackTrace(e);
                }
            }

            return results;
        }

        /**
         * Adds up the counts of records that match an earlier kept record, writing the sum into
         * the kept record itself. The key returned comes from the last row of the full query, not
         * the merged list. Returns null when there are no rows or no payload.
         */
        public String[] collectRecords() {
            List<MetricRecord> records = LocalDatabase.getInstance(Constants.context).queryAll();
            if (records != null && records.size() > 0) {

                List<MetricRecord> pendingRecords = new ArrayList<MetricRecord>();
                for (int i = 0; i < records.size(); i++) {
                    MetricRecord item = records.get(i);
                    boolean merged = false;
                    for (int j = 0; j < pendingRecords.size(); j++) {
                        MetricRecord pendingItem = pendingRecords.get(j);
                        if (pendingItem.matches(item)) {
                            pendingItem.count = ValueUtils.sum(pendingItem.count, item.count);
                            merged = true;
                        }
                    }
                    if (!merged) {
                        pendingRecords.add(item);
                    }
                }

                // A null or zero-length id from the database is passed through as-is.
                String lastKey = records.get(records.size() - 1).id;
                String payload = buildPayload(pendingRecords);
                if (payload != null) {
                    return new String[]{lastKey, payload};
                }
            }
            return null;
        }

        @Override
        public void run() {
            try {
                String[] pair = collectRecords();
                if (pair != null && pair.length == 2) {
                    lastKey = pair[0];
                    this.body = pair[1];
                    send();
                } else {
                    // Reporting no records as an error also clears the "up" state set in
                    // uploadRecords.
                    onError(-1, "无可上传埋点");
                }
            } catch (Exception e) {
                // Any failure while reading or sending wipes all local records, so they are not
                // retried.
                LocalDatabase.getInstance(Constants.context).clear();
                onError(-1, "上传失败");
                Logger.logException(e);
            }
        }

        @Override
        public void onSuccess(String response) {
            // Deletes by the id captured before sending, not by the merged records that were sent.
            LocalDatabase.getInstance(Constants.context).deleteUntil(lastKey);
        }

        @Override
        public void onError(int status, String error) {
            // Clears the "up" state set just before submission.
            config.setRequestState("up", false);
        }
    }

    protected void uploadRecords() {
        if (!canUploadNow()) {
            return;
        }

        // In Wi-Fi-only mode the upload is skipped on other networks and the records stay for
        // later.
        if (Constants.wifiOnly && !NetworkUtils.isWifi(Constants.context)) {
            return;
        }

        config.setRequestState("up", true);
        submit(new TrackUploadTask(Endpoints.Endpoint.trackUrl));
    }

    /**
     * A pair seen within the last six hours is dropped. Otherwise its time is stored first, then a
     * "PV" event with value 1 is recorded.
     */
    protected void trackPageView(Pair<String, String> pair) {
        try {
            if (isRecentlyReported(pair)) {
                return;
            }

            DataStore.getExperimentStore(Constants.context).recordPageView(pair);

            trackEvent("PV", 1d, pair.first, pair.second);

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    protected void trackExperiment(String flag, double duration) {
        Pair<String, String> pair = DataStore.getExperimentStore(Constants.context).getExperimentPair(flag);
        // A flag with no known experiment pair is logged and not recorded.
        if (pair == null) {
            Logger.warn(flag + "未定义或未获取到相关实验信息");
            return;
        }
        trackEvent(flag, duration, pair.first, pair.second);
    }

    public void trackEvent(String eventName, double duration, String expId, String componentsKey) {
        if (!isReady()) {
            return;
        }

        // Non-PV events for a pair with no page-view entry are dropped, so only experiments that
        // were shown collect metrics.
        if (!"PV".equals(eventName) &&
                !isPairRecorded(ValueUtils.makePair(componentsKey, expId))) {
            Logger.info(eventName + "相关实验未触发");
            return;
        }

        // Events in the same time slot share one timeSlot value, which lets the database and
        // upload merge them.
        long timeSlot = currentTimeSlot(config.getUploadInterval());
        int count = LocalDatabase.getInstance(Constants.context)
                .insert(eventName, duration, componentsKey, expId, timeSlot);
        // The count returned by insert is compared with the threshold; debug mode uploads after
        // every event.
        if (Constants.debug || count >= config.getUploadThreshold()) {
            uploadRecords();
        }
    }

    @Override
    public void onConfigUpdated(ExperimentResponse response) {
        // Runs after each applied update; a disabled config discards any stored records.
        if (!config.isEnabled()) {
            LocalDatabase.getInstance(Constants.context).clear();
        }
    }

    protected boolean isRecentlyReported(Pair pair) {
        // Debug mode never deduplicates page views.
        if (Constants.debug) {
            return false;
        }

        Map<Pair<String, String>, Long> records = DataStore.getExperimentStore(Constants.context).getPageViewTimes();
        if (!records.containsKey(pair)) {
            return false;
        }

        // A missing stored time counts as 0, so the diff is huge and the view is reported.
        // Example: last seen 5 h ago gives 18,000,000 ms, under 21,600,000, so it is skipped; 7 h
        // ago is reported.
        long timeValueDiff = System.currentTimeMillis() - (records.get(pair) != null ? records.get(pair) : 0L);
        if (timeValueDiff >= 21600000L) {
            return false;
        }

        return true;
    }


    /**
     * True for any pair ever stored, however old its page-view time.
     */
    protected boolean isPairRecorded(Pair pair) {
        return DataStore.getExperimentStore(Constants.context).getPageViewTimes().containsKey(pair);
    }
}
