package com.xn.ppcredit.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the app's open activities so that they can all be finished at once (exit).
 */
public class AppManagerUtils {
    private static AppManagerUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManagerUtils getAppManager() {
        if (instance == null) {
            instance = new AppManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity kept = iterator.next();
            if (kept == null || kept.isFinishing() || kept.isDestroyed()) {
                iterator.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * Finishes every kept activity that is still open and forgets them all.
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
