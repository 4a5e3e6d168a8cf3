package cn.evrorio.analysis;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed tasks on one background thread.
 */
public class Scheduler {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    public static ScheduledFuture schedule(Runnable task, int delayMillis) {
        return EXECUTOR.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void cancel(ScheduledFuture future, boolean interrupt) {
        if (future != null) {
            future.cancel(interrupt);
        }
    }
}
