// Stand-in for the outside thread-pool library's AppExecutors (not served): one shared background
// pool from java.util.concurrent.
package com.worker.thread.pool.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AppExecutors {
    private static volatile AppExecutors instance;

    private final ExecutorService background;

    private AppExecutors() {
        background = Executors.newFixedThreadPool(3, new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "app-background-" + (++count));
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public ExecutorService backgroundExecutor() {
        return background;
    }
}
