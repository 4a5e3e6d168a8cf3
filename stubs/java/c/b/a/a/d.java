// Stand-in for the outside "final http" library's background task (obfuscated name d, not
// served): c(params) runs a(params) on a background thread, then a(result) on the main thread.
package c.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class d<Params, Progress, Result> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract Result a(Params... params);

    protected void a(Result result) {
    }

    @SafeVarargs
    public final d<Params, Progress, Result> c(final Params... params) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = a(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        a(result);
                    }
                });
            }
        });
        return this;
    }
}
