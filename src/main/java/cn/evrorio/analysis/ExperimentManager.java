/*
 * Fetches experiment configuration from the server and hands the outcome to callers, with at most
 * one request in flight at a time. scheduleCallback queues a caller's callback, with an optional
 * timeout, and then asks requestExperiments to start a request. If one is already running, no new
 * request starts, and the queued callback is answered when the running one ends. When the request
 * finishes, handleResponse updates the shared ConfigStore and either saves the raw response or
 * applies it to the data stores and notifies listeners. finishRequests then answers every queued
 * callback on the main thread and clears the in-flight flag. Each callback fires once, from either
 * its timeout or the request result, whichever comes first.
 */
package cn.evrorio.analysis;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentManager extends ManagerBase {

    /**
     * Listeners called after a response is applied; iteration locks on the list itself.
     */
    private List<ConfigListener> listeners;
    /**
     * Callbacks waiting for the current request; every access locks on this list.
     */
    private List<PendingCallback> pendingCallbacks;
    /**
     * Main-looper handler, created on first dispatch.
     */
    private Handler handler;
    private ConfigStore config;
    private Object lock;
    /**
     * True from the moment a request is sent until finishRequests runs; written under lock.
     */
    private volatile boolean requesting;

    ExperimentManager(ConfigStore config, ConfigListener listener) {
        this.config = config;
        listeners = new ArrayList<>(Collections.singletonList(listener));
        pendingCallbacks = new ArrayList<>();
        lock = new Object();
    }

    /**
     * One waiting caller. The callback field is nulled under this object's monitor, so the timeout
     * and finishRequests cannot both deliver it.
     */
    private class PendingCallback {
        private ScheduledFuture timeoutFuture;
        private ExperimentCallback callback;

        private PendingCallback(ExperimentCallback callback, int timeout) {
            this.callback = callback;
            // A timeout of zero or less schedules no timer; the callback then waits for the
            // request result alone.
            if (this.callback != null && timeout > 0) {
                timeoutFuture = Scheduler.schedule(timeoutTask, timeout);
            }
        }

        /**
         * As a field initializer this is assigned before the constructor body runs, so it is
         * non-null when scheduled above.
         */
        private Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Removing itself first keeps a later finishRequests from answering this callback
                // again.
                synchronized (pendingCallbacks) {
                    pendingCallbacks.remove(PendingCallback.this);
                }
                synchronized (PendingCallback.this) {
                    if (callback != null) {
                        // A timeout reports false to the caller, though the request itself keeps
                        // running.
                        dispatchCallback(callback, false);
                        callback = null;
                    }
                }
                cancel();
            }
        };

        private void cancel() {
            Scheduler.cancel(timeoutFuture, false);
        }
    }

    /**
     * Posts to the main looper, so callers always get onResult on the main thread whatever thread
     * finished the request.
     */
    private void dispatchCallback(final ExperimentCallback callback, final boolean success) {
        if (callback != null) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(success);
                }
            });
        }
    }

    /**
     * Requires the config to be enabled, and then either the global skip flag or the store's
     * allowance for "down" requests.
     */
    private boolean canRequest() {
        if (!config.isEnabled()) {
            return false;
        }
        return Constants.skipRequestLimit || config.isRequestAllowed("down");
    }

    /**
     * Returns false only when the response cannot be parsed. A parsed response with code 1501
     * returns true but leaves config and stores as they were. Before parsing, it clears the dirty
     * flag and moves the static pending config into the store, then resets the static to null.
     */
    private boolean handleResponse(String response) {
        if (config.isDirty()) {
            config.setDirty(false);
        }
        config.setPending(Constants.pendingConfig);
        Constants.pendingConfig = null;
        ExperimentResponse data = (ExperimentResponse) JsonUtils.fromJson(response, ExperimentResponse.class);
        if (data == null) {
            return false;
        }

        if (data.code != 1501) {
            // The status is read before update, because the deferred branch depends on the status
            // the response replaces.
            int flags = config.getStatus();
            config.update(data.code, data.data);

            // The raw response is saved for later only if deferral is on, the previous status was
            // non-negative and the config is still enabled. Otherwise the data goes straight into
            // the experiment and extra stores and listeners are told.
            if (Constants.deferApply && flags >= 0 && config.isEnabled()) {
                config.saveResponse(response);
            } else {
                DataStore.getExperimentStore(Constants.context).setExperiments(data.data);
                DataStore.getExtraStore(Constants.context).update(data.data != null ? data.data.extra : null);
                synchronized (listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onConfigUpdated(data);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Cancels each timer, answers each callback with the given result, and empties the queue. It
     * then clears requesting under lock so the next requestExperiments can send again.
     */
    private void finishRequests(boolean success) {
        synchronized (pendingCallbacks) {
            for (PendingCallback request : pendingCallbacks) {
                request.cancel();
                synchronized (request) {
                    dispatchCallback(request.callback, success);
                    request.callback = null;
                }
            }
            pendingCallbacks.clear();
        }
        synchronized (lock) {
            requesting = false;
        }
    }

    /**
     * Builds the request JSON, with forceQuery sent under key "a". If any device field throws, the
     * whole deviceinfo object is left out. Customer labels are added only when non-empty.
     */
    private String buildRequestBody(boolean forceQuery) {
        JsonBuilder requestBody = new JsonBuilder();
        requestBody.put("expVersionId", config.getExpVersionId());
        requestBody.put("newPV", true);
        requestBody.put("md5", config.getMd5());
        requestBody.put("a", forceQuery);

        JSONObject dataTags = DataTagUtils.getDataTags(Constants.context);
        if (dataTags != null) {
            requestBody.put("dataTags", dataTags.toString());
        }

        JSONObject deviceInfo = new JSONObject();
        try {
            Point dimension = DeviceUtils.getDisplaySize(Constants.context);
            deviceInfo.put("osVersionCode", DeviceUtils.getOsVersionCode());
            deviceInfo.put("osVersion", DeviceUtils.getOsVersion());
            deviceInfo.put("platform", Constants.platform);
            deviceInfo.put("packageName", DeviceUtils.getPackageName(context));
            deviceInfo.put("language", DeviceUtils.getLanguage(context));
            deviceInfo.put("country", DeviceUtils.getCountry(context));
            deviceInfo.put("deviceType", DeviceUtils.getDeviceType(context));
            deviceInfo.put("deviceModel", DeviceUtils.getBrand() + "/" + DeviceUtils.getModel());
            deviceInfo.put("displayWidth", dimension.x);
            deviceInfo.put("displayHeight", dimension.y);
            deviceInfo.put("mac", MacUtils.getMac(context));
            deviceInfo.put("net", NetworkUtils.getNetworkType(context));
            deviceInfo.put("isNew", DataStore.getUserStore(Constants.context).isNew());
            requestBody.put("deviceinfo", deviceInfo);
        } catch (JSONException e) {
            Logger.printStackTrace(e);
        }

        JSONObject customerLabel = DataStore.getUserStore(Constants.context).getCustomerLabels();
        if (customerLabel != null && customerLabel.length() > 0) {
            requestBody.put("customerLabel", customerLabel);
        }

        return requestBody.toString();
    }

    /**
     * A null callback is not queued and only triggers a request, as refresh does.
     */
    protected void scheduleCallback(ExperimentCallback callback, int timeout, boolean forceQuery) {
        if (callback != null) {
            synchronized (pendingCallbacks) {
                PendingCallback request = new PendingCallback(callback, timeout);
                pendingCallbacks.add(request);
            }
        }
        requestExperiments(forceQuery);
    }

    protected void requestExperiments(final boolean forceQuery) {
        // Checking and setting requesting under lock makes sure two callers cannot both send.
        synchronized (lock) {
            if (!requesting) {
                if (!canRequest()) {
                    // When requests are not allowed, everyone waiting, including the caller just
                    // queued, gets false at once.
                    finishRequests(false);
                    return;
                }
                requesting = true;
                request(Endpoints.Endpoint.experimentUrl, buildRequestBody(forceQuery), new Callback2() {
                    @Override
                    public void onSuccess(String result) {
                        boolean success = handleResponse(result);
                        // Only a completed response marks the "down" request state; an error
                        // leaves it unchanged.
                        config.setRequestState("down", true);
                        finishRequests(success);
                    }

                    @Override
                    public void onError(int error, String message) {
                        Logger.debugTag("expt", message);
                        finishRequests(false);
                    }
                }, true, true);
            }
        }
    }
}
