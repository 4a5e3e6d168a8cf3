package com.zenlenix.log.core;

/**
 * The pretty format under the name FormatLogAdapter uses: the same strategy as LoggerConfig.
 */
public final class PrettyFormatStrategy {

    private PrettyFormatStrategy() {
    }

    public static LoggerConfig.Builder newBuilder() {
        return LoggerConfig.builder();
    }
}
