/*
 * Routes log calls to the registered LogAdapters. tag() stores a tag for the calling thread, and
 * the next log call on that thread takes it and clears it. log and json log at DEBUG; logThrowable
 * and logMessage log at ERROR. The message is formatted, the throwable's stack trace is appended,
 * and each adapter whose isLoggable accepts the line receives it.
 */
package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "StringConcatenationMissingWhitespace", "NonConstantStringShouldBeStringBuffer" })
class PrinterImpl implements Printer {

    /** Keeps track of tags. */
    private final ThreadLocal<String> tagHolder = new ThreadLocal<>();

    /** The log adapters. */
    private final List<LogAdapter> adapters = new ArrayList<>();

    /**
     * Init.
     */
    PrinterImpl() {
    }

    @Override public Printer tag(@Nullable final String tag) {
        // A null tag leaves any pending tag for this thread in place.
        if (null != tag) {
            tagHolder.set(tag);
        }

        return this;
    }

    @Override public void log(@Nullable final Object object) {
        logInternal(Log.DEBUG, null, LogUtils.toString(object));
    }

    public void logMessage(@NonNull final String message, @Nullable final Object... args) {
        logThrowable(null, message, args);
    }

    @Override public void logThrowable(@Nullable final Throwable t, @NonNull final String message, @Nullable final Object... args) {
        // Every call through here, including logMessage("Invalid Json"), logs at ERROR even when
        // no throwable is given.
        logInternal(Log.ERROR, t, message, args);
    }

    @Override public void json(@Nullable final String json) {
        if (LogUtils.isEmpty(json)) {
            log("Empty/Null json content");
            return;
        }
        try {
            final String trimmedJson = json.trim();

            if (trimmedJson.startsWith("{")) {
                final JSONObject jsonObject = new JSONObject(trimmedJson);
                // Pretty-prints with two-space indentation: {"a":1} becomes three lines, with "a":
                // 1 indented on the middle one.
                final String message = jsonObject.toString(2);
                log(message);
                return;
            }
            if (trimmedJson.startsWith("[")) {
                final JSONArray jsonArray = new JSONArray(trimmedJson);
                final String message = jsonArray.toString(2);
                log(message);
                return;
            }
            // Input that starts with neither { nor [ ends here, logged at ERROR.
            logMessage("Invalid Json");
        } catch (final JSONException e) {
            logMessage("Invalid Json");
        }
    }

    public synchronized void dispatch(final int priority, @Nullable final String tag, @Nullable String message, @Nullable final Throwable t) {
        if (null != t && null != message) {
            // Joins the message and the stack trace with " : ".
            message += " : " + LogUtils.getStackTraceString(t);
        }
        if (null != t && null == message) {
            message = LogUtils.getStackTraceString(t);
        }
        // An empty result is replaced, so adapters never receive an empty message.
        if (LogUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        for (final LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override public synchronized void addAdapter(@NonNull final LogAdapter adapter) {
        adapters.add(LogUtils.checkNotNull(adapter));
    }

    private synchronized void logInternal(final int priority, @Nullable final Throwable t, @NonNull final String message, @Nullable final Object... args) {
        LogUtils.checkNotNull(message);

        // The tag is taken before formatting, so even if String.format throws, this thread's
        // pending tag is already cleared.
        final String tag = popTag();
        final String formattedMessage = formatMessage(message, args);

        dispatch(priority, tag, formattedMessage, t);
    }

    @Nullable private String popTag() {
        final String tag = tagHolder.get();
        if (null != tag) {
            tagHolder.remove();
            return tag;
        }

        return null;
    }

    @NonNull private String formatMessage(@NonNull final String message, @Nullable final Object... args) {
        // With no args the message passes through literally, so a % in it survives.
        // formatMessage("id=%d", 7) yields "id=7".
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
