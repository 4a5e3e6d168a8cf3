package cn.evrorio.analysis;

import android.content.Context;

/**
 * The A/B client's settings, set by MessageDispatcher.init.
 */
public class Constants {
    public static Context context;
    public static String appKey;
    public static String platform = "android";
    /** Uploads after every event and never skips a repeated page view. */
    public static boolean debug;
    /** Ignores the minimum time between two requests of a kind. */
    public static boolean skipRequestLimit;
    /** Uploads metrics on Wi-Fi only. */
    public static boolean wifiOnly;
    /** Keeps a fetched config for the next start instead of applying it at once. */
    public static boolean deferApply;
    /** A config waiting to be applied, handed to the ConfigStore with the next response. */
    public static String pendingConfig;
}
