/*
 * Keeps a bounded on-disk queue of error reports and uploads them in batches. saveError writes
 * each error as a small JSON record into a private directory. It first writes a ".temp" file and
 * then renames it, so the listing never returns a half-written record. It prunes the directory to
 * 50 records and schedules an upload once 10 or more are present and the network is up. The upload
 * runs on a single background thread through ErrorUploadTask. That task reads every finished
 * record, wraps them with device fields, sends them, and deletes only the files it sent once the
 * send succeeds.
 */
package cn.evrorio.analysis;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter extends ManagerBase {

    /**
     * Absolute path of the error directory, ending in "/" so that file names can be appended
     * directly.
     */
    private String logDir;

    /**
     * Single worker thread, so overlapping upload requests run one after another rather than in
     * parallel.
     */
    private Executor executor;

    ErrorReporter() {
        // The directory lives under the app's private files dir, and mkdirs makes sure it exists
        // before the first write.
        logDir = context.getFilesDir() + "/evrorio_errors/";
        new File(logDir).mkdirs();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns full paths of finished records. Entries still ending in ".temp" are skipped because
     * they may be partly written. A missing directory or a null listing yields an empty list.
     */
    private List<String> listLogFiles() {
        File logDir = new File(this.logDir);
        List<String> logs = new ArrayList<String>();

        if (logDir.exists()) {
            String files[] = logDir.list();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String file = files[i];
                    if (!file.endsWith(".temp")) {
                        logs.add(this.logDir + file);
                    }
                }
            }
        }

        return logs;
    }

    /**
     * Wraps the parsed records in one JSON object that also carries platform, OS version code, OS
     * version and model, and returns it as a string.
     */
    private String buildReport(JSONArray errors) {
        JsonBuilder builder = new JsonBuilder();
        builder.put("from", Constants.platform);
        builder.put("platform", "" + DeviceUtils.getOsVersionCode());
        builder.put("platformVersion", "" + DeviceUtils.getOsVersion());
        builder.put("model", DeviceUtils.getModel());
        builder.put("records", errors);
        return builder.build().toString();
    }

    /**
     * The upload is queued only while the network is reported available; otherwise the files stay
     * on disk for a later call.
     */
    protected void uploadLogs() {
        if (DeviceUtils.isNetworkAvailable(context)) {
            executor.execute(new ErrorUploadTask(Endpoints.Endpoint.errorUrl));
        }
    }

    public void saveError(String error) {
        try {
            JSONObject data = new JSONObject();
            data.put("errorTime", System.currentTimeMillis());
            data.put("errorData", error);

            // A random UUID as the file name keeps concurrent or repeated errors from overwriting
            // each other.
            String uuid = UUID.randomUUID().toString();
            String filename = logDir + uuid;
            String tmpfile = filename + ".temp";

            // Writing to the ".temp" name first means listLogFiles ignores the record until the
            // rename below completes.
            FileUtils.write(tmpfile, data.toString());

            File tmp = new File(tmpfile);
            if (tmp.exists()) {
                // If the rename fails, the temp file is removed and this error is dropped rather
                // than left behind as a stray ".temp".
                if (!tmp.renameTo(new File(filename))) {
                    tmp.delete();
                }
            }

            List<String> logFiles = listLogFiles();
            // With, say, 53 records, the first 3 paths in the directory listing are deleted,
            // whichever those are.
            if (logFiles.size() > 50) {
                for (int i = 0; i < logFiles.size() - 50; i++) {
                    new File(logFiles.get(i)).delete();
                }
            }
            // This uses the count taken before pruning, so 53 files still count as 53 here.
            if (logFiles.size() >= 10) {
                uploadLogs();
            }
        } catch (JSONException e) {
            Logger.printStackTrace(e);
        }
    }

    protected class ErrorUploadTask extends BaseTask implements Callback2 {

        private List<String> pendingFiles;

        public ErrorUploadTask(String endpoint) {
            super(endpoint, null, null);
            callback = this;
        }

        /**
         * Returns a two-slot array: the list of paths read, and the JSON body. Both slots stay
         * null when there are no files or none parse. A file that fails to parse is deleted on the
         * spot, but its path still stays in slot 0.
         */
        protected Object[] collectReports() {
            Object[] report = new Object[2];
            List<String> logFiles = listLogFiles();

            if (logFiles.size() > 0) {
                JSONArray errors = new JSONArray();
                for (String filename : logFiles) {
                    try {
                        JSONObject data = new JSONObject(FileUtils.read(filename));
                        errors.put(data);
                    } catch (JSONException e) {
                        Logger.printStackTrace(e);
                        new File(filename).delete();
                    }
                }
                if (errors.length() > 0) {
                    report[0] = logFiles;
                    report[1] = buildReport(errors);
                }
            }

            return report;
        }

        /**
         * Runs on the reporter's executor. The body is sent only when at least one record parsed.
         */
        @Override
        public void run() {
            try {
                Object[] report = collectReports();
                if (report != null) {
                    // The paths are remembered so onSuccess deletes exactly the files in this
                    // batch, not records saved after collection.
                    pendingFiles = (List<String>) report[0];
                    this.body = (String) report[1];
                    if (!TextUtils.isEmpty(this.body)) {
                        send();
                    }
                } else {
                    onError(-1, null);
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }

        /**
         * Deletes the sent files; a file that was already deleted as unparsable is simply deleted
         * again.
         */
        @Override
        public void onSuccess(String result) {
            if (pendingFiles != null && pendingFiles.size() > 0) {
                for (String data : pendingFiles) {
                    if (!TextUtils.isEmpty(data)) {
                        new File(data).delete();
                    }
                }
            }
        }

        /**
         * Does nothing, so the files remain on disk and are included in the next upload.
         */
        @Override
        public void onError(int code, String error) {
        }
    }
}
