package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Turns one log call into output. The tag may be null.
 */
public interface LogFormatStrategy {

    /**
     * Log.
     *
     * @param priority the priority
     * @param tag the tag
     * @param message the message
     */
    void log(final int priority, @Nullable String tag, @NonNull String message);
}
