package cn.evrorio.analysis;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * What the managers share: the context and one background thread for their requests.
 */
public abstract class ManagerBase {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    protected Context context = Constants.context;

    protected void submit(BaseTask task) {
        EXECUTOR.execute(task);
    }

    /** POSTs body to url (as JSON when json is set), on the background thread when async. */
    protected void request(String url, String body, Callback2 callback, boolean async, boolean json) {
        BaseTask task = new BaseTask(url, body, callback);
        task.json = json;
        if (async) {
            submit(task);
        } else {
            task.run();
        }
    }
}
