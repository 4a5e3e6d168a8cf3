package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Writes a single log line.
 */
public interface LogWriter {

    /**
     * The tag may be null. The message must not be.
     */
    void write(final int priority, @Nullable String tag, @NonNull String message);
}
