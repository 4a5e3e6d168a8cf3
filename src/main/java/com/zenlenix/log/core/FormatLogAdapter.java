package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Passes every log call to one LogFormatStrategy without filtering anything.
 */
public class FormatLogAdapter implements LogAdapter {

    /** The formatter. */
    @NonNull private final LogFormatStrategy formatStrategy;

    /**
     * Instantiates a new Format log adapter.
     */
    public FormatLogAdapter() {
        // The default uses PrettyFormatStrategy with its builder defaults.
        formatStrategy = PrettyFormatStrategy.newBuilder().build();
    }

    /**
     * Instantiates a new Format log adapter.
     *
     * @param formatStrategy the format strategy
     */
    public FormatLogAdapter(@NonNull final LogFormatStrategy formatStrategy) {
        this.formatStrategy = LogUtils.checkNotNull(formatStrategy);
    }

    @Override public boolean isLoggable(final int priority, @Nullable final String tag) {
        // Always true, so no priority or tag is dropped here.
        return true;
    }

    @Override public void log(final int priority, @Nullable final String tag, @NonNull final String message) {
        formatStrategy.log(priority, tag, message);
    }
}
