package com.zenlenix.log.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The pretty log format: each message in a box under its tag, long lines split into logcat-sized
 * chunks, written through a LogWriter (logcat by default). PrettyFormatStrategy builds the same.
 */
public class LoggerConfig implements LogFormatStrategy {

    /** Logcat drops what lies past about 4000 bytes of one entry. */
    private static final int CHUNK_SIZE = 4000;
    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String SIDE = "│ ";

    @NonNull private final String tag;
    @NonNull private final LogWriter writer;

    private LoggerConfig(Builder builder) {
        tag = builder.tag;
        writer = builder.writer == null ? new LogcatWriter() : builder.writer;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        LogUtils.checkNotNull(message);
        String fullTag = LogUtils.isEmpty(onceOnlyTag) || tag.equals(onceOnlyTag) ? tag : tag + "-" + onceOnlyTag;
        writer.write(priority, fullTag, TOP);
        for (String line : message.split("\n")) {
            for (int i = 0; i < line.length() || i == 0; i += CHUNK_SIZE) {
                writer.write(priority, fullTag, SIDE + line.substring(i, Math.min(line.length(), i + CHUNK_SIZE)));
            }
        }
        writer.write(priority, fullTag, BOTTOM);
    }

    public static class Builder {
        private String tag = "PRETTY_LOGGER";
        private LogWriter writer;

        public Builder tag(@Nullable String tag) {
            if (!LogUtils.isEmpty(tag)) {
                this.tag = tag;
            }
            return this;
        }

        public Builder logWriter(@Nullable LogWriter writer) {
            this.writer = writer;
            return this;
        }

        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }
}
