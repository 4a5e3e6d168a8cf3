package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A wrapper class of {@link PrinterImpl}.
 *
 */
@SuppressWarnings({ "UtilityClass", "StaticMethodOnlyUsedInOneClass" })
public final class Logger {

    /** The printer. */
    @NonNull private static Printer printer = new PrinterImpl();

    // Static-only class, and every call shares one PrinterImpl.
    private Logger() {
    }

    /**
     * Add adapter.
     *
     * @param adapter the adapter
     */
    public static void addAdapter(@NonNull final LogAdapter adapter) {
        // Adapters are never removed, and each one is offered every later message.
        printer.addAdapter(LogUtils.checkNotNull(adapter));
    }

    /**
     * Tag.
     *
     * @param tag the tag
     * @return the printer
     */
    public static Printer tag(@Nullable final String tag) {
        // Sets the tag for this thread's next log call and returns the shared printer for
        // chaining.
        return printer.tag(tag);
    }

    /**
     * Log message.
     *
     * @param message the message
     * @param args the args
     */
    public static void logMessage(@NonNull final String message, @Nullable final Object... args) {
        // Logged at ERROR with no throwable.
        printer.logThrowable(null, message, args);
    }
}
