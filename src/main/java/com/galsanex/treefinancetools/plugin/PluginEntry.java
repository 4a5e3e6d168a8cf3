package com.galsanex.treefinancetools.plugin;

/**
 * This class represents a service entry object.
 */
public final class PluginEntry {
    /**
     * The plugin name used in the plugin interface.
     */
    public final String service;
    /**
     * The plugin class name to load.
     */
    public final String className;
    /**
     * True if in onload=true mode; false to wait for message exec.
     */
    public final boolean onLoad;
    /**
     * The plugin object.
     */
    public final Plugin plugin;
    /**
     * Sets through which a plugin is loaded
     *
     * @param service   The service name
     * @param className The plugin class name
     * @param onload    Load plugin on startup or wait until first message?
     */
    public PluginEntry(String service, String className, boolean onload) {
        // The public constructor always leaves plugin null, so the manager creates the plugin from
        // className on first use.
        this(service, className, onload, null);
    }
    /**
     * Creates a service entry.
     *
     * @param service   The service name
     * @param className The plugin class name
     * @param onload    Load plugin on startup or wait until first message?
     */
    private PluginEntry(String service, String className, boolean onload, Plugin plugin) {
        this.service = service;
        this.className = className;
        this.onLoad = onload;
        // With a preset plugin, addEntry initializes it at once and registers it.
        this.plugin = plugin;
    }
}
