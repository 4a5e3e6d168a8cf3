/*
 * Process-wide entry point that funnels SDK calls onto one Handler thread, where they go to the
 * tracking, experiment and error managers. init builds the shared ConfigStore and the three
 * managers, with TrackManager passed to ExperimentManager as its config listener. It also
 * publishes the context and app key through Constants. Public methods wrap their arguments in a
 * Message with an integer type; MessageHandler unpacks them and calls the matching manager, so the
 * managers' work is serialized on the handler's looper. getFlag is the exception: it reads the
 * cached experiment value directly on the caller's thread. init must run before any other method,
 * because they all use the fields it sets.
 */
package cn.evrorio.analysis;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

@TargetApi(14)
public class MessageDispatcher {

    /**
     * Eagerly created singleton; all state lives on this one instance.
     */
    private static MessageDispatcher instance = new MessageDispatcher();
    private final int timeoutMillis = 60 * 1000; // 1 minute
    private Context context;
    private ConfigStore config;
    private MessageHandler handler;
    private ExperimentManager experimentManager;
    private ErrorReporter errorReporter;
    private TrackManager trackManager;

    private MessageDispatcher() {
    }

    /** Sets the client up for this app key; call it on a thread with a Looper (the main one). */
    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        // Managers read the context and app key from these statics rather than receiving them.
        Constants.context = this.context;
        Constants.appKey = appKey;
        config = new ConfigStore(this.context);
        trackManager = new TrackManager(config);
        // The track manager doubles as the config listener, so it can clear local records when an
        // update disables the config.
        experimentManager = new ExperimentManager(config, trackManager);
        errorReporter = new ErrorReporter();
        handler = new MessageHandler();
        handler.outer = this;
    }

    /**
     * Codes: 0 refresh and flush, 1 track experiment, 2 track event, 3 page view, 4 save error, 5
     * experiment request, 6 upload records. Unknown codes are ignored.
     */
    protected class MessageHandler extends Handler {

        MessageDispatcher outer;

        /**
         * Requests a refresh, flushes records and error logs, then clears two preference files. An
         * exception stops the remaining steps and is logged.
         */
        private void clearAll() {
            try {
                outer.refresh();
                outer.trackManager.uploadRecords();
                outer.errorReporter.uploadLogs();
                outer.context.getSharedPreferences("TESTIN_AB_EXP", 0).edit().clear().apply();
                outer.context.getSharedPreferences("visualeditor.changes", 0).edit().clear().apply();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // msg.obj is always the varargs array from sendMessage, so a message sent with no
                // args holds an empty array, not null.
                Object[] args = (Object[]) msg.obj;
                switch (msg.what) {
                    case 0:
                        clearAll();
                        break;
                    case 1:
                        // A null or mistyped argument fails the cast or the unboxing here; the
                        // catch below logs it and the looper keeps going.
                        outer.trackManager.trackExperiment((String) args[0], (Double) args[1]);
                        break;
                    case 2:
                        outer.trackManager.trackEvent((String) args[0], (Double) args[1],
                                (String) args[2], (String) args[3]);
                        break;
                    case 3:
                        outer.trackManager.trackPageView((Pair) args[0]);
                        break;
                    case 4:
                        outer.errorReporter.saveError((String) args[0]);
                        break;
                    case 5:
                        // Argument order must match sendExperimentRequest: callback, timeout,
                        // forceQuery.
                        outer.experimentManager.scheduleCallback(
                                (ExperimentCallback) args[0],
                                (Integer) args[1],
                                (Boolean) args[2]);
                        break;
                    case 6:
                        outer.trackManager.uploadRecords();
                        break;
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public static MessageDispatcher getInstance() {
        return instance;
    }

    /**
     * Null callback and zero timeout: a plain request with nobody waiting and no timer.
     */
    protected void refresh() {
        sendExperimentRequest(null, 0, false);
    }

    /**
     * Returns the cached value coerced to the default's type. With default 5 and cached 3.5, the
     * result is 3.5 because both are Numbers. With cached "x", an error is logged and 5 is
     * returned. A null or String default gives ""+value, so cached true becomes "true". Any other
     * default type is returned unchanged, as is the default when the flag has no entry. An entry
     * flagged for page views also queues a page-view message.
     */
    public Object getFlag(String flag, Object defaultValue) {

        if (TextUtils.isEmpty(flag)) {
            return defaultValue;
        }

        try {
            Object value = null;

            CacheEntry entry = DataStore.getExperimentStore(context).getEntry(flag);
            if (entry != null) {
                value = entry.value;
                if (entry.reportPageView) {
                    sendPageView(ValueUtils.makePair(entry.componentsKey, entry.expId));
                }
            }

            if (value != null) {
                if (defaultValue != null && !(defaultValue instanceof String)) {
                    if (defaultValue instanceof Number) {
                        if (!(value instanceof Number)) {
                            Logger.error("The flag is not the Number type!");
                        } else {
                            defaultValue = value;
                        }
                    } else if (defaultValue instanceof Boolean) {
                        if (!(value instanceof Boolean)) {
                            Logger.error("The flag is not the Boolean type!");
                        } else {
                            defaultValue = value;
                        }
                    }
                } else {
                    defaultValue = "" + value;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        Logger.debug(flag + ":" + defaultValue);
        return defaultValue;
    }

    public void sendMessage(int type, Object... args) {
        // The args array becomes the message object that handleMessage casts back.
        handler.sendMessage(handler.obtainMessage(type, args));
    }

    public void sendPageView(Pair<String, String> pair) {
        if (pair == null) {
            return;
        }
        sendMessage(3, pair);
    }

    /**
     * When the config is disabled or the network is down, no request is made. The callback, if
     * any, gets true at once on the caller's thread.
     */
    public void sendExperimentRequest(ExperimentCallback callback, int timeout, boolean query) {
        try {
            if (!config.isEnabled() || !DeviceUtils.isNetworkAvailable(context)) {
                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }

            sendMessage(5, callback, timeout, query);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void sendError(String error) {
        sendMessage(4, error);
    }
}
