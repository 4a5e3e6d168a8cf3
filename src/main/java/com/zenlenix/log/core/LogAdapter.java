package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * PrinterImpl.dispatch calls log only when isLoggable returns true for that priority and tag.
 */
public interface LogAdapter {

    /**
     * Is loggable.
     *
     * @param priority the priority
     * @param tag the tag
     * @return the boolean
     */
    boolean isLoggable(final int priority, @Nullable String tag);

    /**
     * Log.
     *
     * @param priority the priority
     * @param tag the tag
     * @param message the message
     */
    void log(final int priority, @Nullable String tag, @NonNull String message);
}
