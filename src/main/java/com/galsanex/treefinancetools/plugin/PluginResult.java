package com.galsanex.treefinancetools.plugin;

/**
 * A plug-in's answer to the page: a status (0 for success; 40001 unknown plug-in, 40002 invalid
 * action, 10003 error) and a message. keepCallback leaves the page's callback open for more.
 */
public class PluginResult {
    private final int status;
    private final String message;
    private boolean keepCallback;

    public PluginResult(int status) {
        this(status, "");
    }

    public PluginResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }
}
