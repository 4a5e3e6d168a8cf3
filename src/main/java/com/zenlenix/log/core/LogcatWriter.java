/*
 * Sends each line to logcat through Log.println, rejecting a null message via
 * LogUtils.checkNotNull and using "NO_TAG" when the tag is null.
 */
package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * A wrapper class of {@link Log}.
 *
 */
public class LogcatWriter implements LogWriter {

    @Override
    public void write(final int priority, @Nullable String tag, @NonNull String message) {
        LogUtils.checkNotNull(message);
        Log.println(priority, tag == null ? "NO_TAG" : tag, message);
    }
}
