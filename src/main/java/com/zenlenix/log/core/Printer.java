package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * In PrinterImpl, tag() affects only the next log call on the calling thread. log and json use
 * DEBUG, and logThrowable uses ERROR.
 */
public interface Printer {

    /**
     * Tag.
     *
     * @param tag the tag
     * @return the printer
     */
    Printer tag(@Nullable String tag);

    /**
     * Adds the adapter.
     *
     * @param adapter the adapter
     */
    void addAdapter(@NonNull LogAdapter adapter);

    /**
     * Log.
     *
     * @param object the object
     */
    void log(@Nullable Object object);

    /**
     * Log message of specific tag with throwable.
     *
     * @param t Throwable to record.
     * @param message the message
     * @param args the args
     */
    void logThrowable(@Nullable Throwable t, @NonNull String message, @Nullable Object... args);

    /**
     * Json string.
     *
     * @param json the json
     */
    void json(@Nullable String json);
}
