/*
 * Keeps the registered plugin entries by service name, creates plugin instances on demand by
 * reflection, and routes JavaScript exec requests to them, reporting outcomes through the web
 * view. entries holds the configuration and plugins holds the live instances. init must run before
 * startup plugins are created; it fills plugins with instances for onLoad entries and with null
 * placeholders for the rest. getPlugin creates and initializes a missing instance on first use and
 * caches it, so exec, getPluginStates and handleUrl all read the same plugins map.
 */
package com.galsanex.treefinancetools.plugin;

import android.os.Bundle;
import android.os.Debug;

import com.galsanex.treefinancetools.Logger;
import com.galsanex.treefinancetools.webview.BaseWebView;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * PluginManager管理Plugin交互。
 */
public class PluginManager {

    /**
     * Calls slower than this in exec are logged; the limit is 60 ms with a debugger attached, else
     * 16 ms.
     */
    private static final int slowExecThresholdMs = Debug.isDebuggerConnected() ? 60 : 16;
    // List of service entries
    private final LinkedHashMap<String, PluginEntry> entries = new LinkedHashMap<String, PluginEntry>();
    //存储所有的Plugin实例
    //第一次使用，加载所有onLoad  Plugin & exec方法调用时，加载指定Plugin
    private final LinkedHashMap<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final PluginListener pluginContext;
    private final BaseWebView webView;
    private boolean initialized;

    public PluginManager(BaseWebView webView, Collection<PluginEntry> entryCollection, PluginListener pluginContext) {
        this.pluginContext = pluginContext;
        //创建Plugin需要是WebView实例。
        this.webView = webView;
        //加载所有PluginEntry
        loadEntries(entryCollection);
    }


    /**
     * Load the specified plugins.
     *
     * @param entries           Collection of entries
     */
    public void loadEntries(Collection<PluginEntry> entries) {
        // Clean up old plugins
        //如果已经初始化过
        if (this.initialized) {
            // After init, reloading replaces the whole configuration; before init, entries are
            // only added, and a service name already present is overwritten.
            plugins.clear();
            this.entries.clear();
        }

        // Add entries
        for (PluginEntry entry : entries) {
            addEntry(entry);
        }

        //如果已经初始化过
        if (this.initialized) {
            loadOnStartPlugins();
        }
    }

    /**
     * Initialize all plugins that need to be started on Startup.
     */
    public void init() {
        Logger.debug("init()");
        this.initialized = true;
        plugins.clear();
        loadOnStartPlugins();
    }

    private void loadOnStartPlugins(){
        for(PluginEntry entry:entries.values()){
            if(entry.onLoad){
                getPlugin(entry.service);
            }else{
                // The null placeholder holds the service's place in the ordered map; getPlugin
                // treats it as missing and creates the instance later.
                plugins.put(entry.service,null);
            }
        }
    }

    public void exec(final String service,final String action,final String callbackId,final String rawArgs){
            Plugin plugin = getPlugin(service);
            if(plugin == null){
                Logger.debug("exec() call to unknown plugin: " + service);
                // Unknown services get result code 40001 without a callback object, so the reply
                // goes straight to the web view.
                PluginResult cr = new PluginResult(40001);
                webView.sendPluginResult(cr, callbackId, service, action);
                return;
            }
            PluginCallback callbackContext = new PluginCallback(callbackId, webView, service, action);
            try{
                long pluginStartExecution = System.currentTimeMillis();
                // The base implementation parses rawArgs into JSON first, so bad JSON surfaces as
                // the JSONException below.
                boolean wasValidAction = plugin.execute(action, rawArgs, callbackContext);
                long duration = System.currentTimeMillis() - pluginStartExecution;

                if (duration > slowExecThresholdMs) {
                    Logger.warn("THREAD WARNING: exec() call to " + service + "." + action +
                            " blocked the main thread for " + duration +
                            "ms. Plugin should use CordovaInterface.getThreadPool().");
                }
                // A false return from execute and a JSON error both answer 40002; any other
                // exception is sent through sendError with its message.
                if (!wasValidAction) {
                    PluginResult cr = new PluginResult(40002);
                    callbackContext.sendResult(cr);
                }
            }catch(JSONException e){
                PluginResult cr = new PluginResult(40002);
                callbackContext.sendResult(cr);
            }catch(Exception e){
                Logger.error("Uncaught exception from plugin:"+e.getMessage());
                callbackContext.sendError(e.getMessage());
            }
    }


    public Plugin getPlugin(String service) {
        Plugin ret = null;
        ret = plugins.get(service);
        if (ret == null) {
            PluginEntry entry = entries.get(service);
            // A service with no entry returns null, which exec reports as unknown.
            if (entry == null) {
                return null;
            }
            //先取出实例，没有就重新创建
            if (entry.plugin != null) {
                ret = entry.plugin;
            } else {
                ret = instantiatePlugin(entry.className);
            }
            // An instantiation failure returns null without caching anything, so the next call
            // tries again.
            if (ret == null) {
                return null;
            }

            //初始化Plugin操作.
            ret.initialize(service, webView, this.pluginContext);
            plugins.put(service, ret);
        }
        return ret;
    }

    public void addEntry(PluginEntry entry) {
        entries.put(entry.service,entry);
        //已有实例时直接初始化
        if(entry.plugin != null){
            entry.plugin.initialize(entry.service,webView,this.pluginContext);
            this.plugins.put(entry.service, entry.plugin);
        }
    }

    private Plugin instantiatePlugin(String className) {
        Plugin ret = null;
        try {
            Class<?> c = null;
            if(className!= null && !"".equals(className)){
                c = Class.forName(className);
            }
            // Only classes that extend Plugin are created; a failure to load or construct is
            // logged and yields null.
            if (c != null & Plugin.class.isAssignableFrom(c)) {
                ret = (Plugin) c.newInstance();
            }
        } catch (Exception e) { // 捕获instantiation相关的异常
            e.printStackTrace();
            System.out.println("Error adding plugin " + className + ".");
        }
        return ret;
    }

    public Bundle getPluginStates() {
        Bundle pluginStates = new Bundle();
        // Placeholders for plugins never created are skipped; states are keyed by each plugin's
        // service name.
        for (Plugin plugin : this.plugins.values()) {
            if (plugin != null) {
                Bundle pluginState = plugin.getSavedState();
                if (pluginState != null) {
                    pluginStates.putBundle(plugin.getServiceName(), pluginState);
                }
            }
        }
        return pluginStates;
    }

    /**
     * Asks all loaded plugins in turn whether they handle the given URL.
     *
     * @param url          The URL to check.
     * @return             The first non-null result of a plugin, otherwise false.
     */
    public Boolean handleUrl(String url){
        // Iterates entries rather than plugins, so plugins are asked in registration order and
        // ones not yet created are skipped.
        for (PluginEntry entry : this.entries.values()) {
            Plugin plugin = this.plugins.get(entry.service);
            if (plugin != null) {
                Boolean checkUrl =plugin.checkUrl(url);
                if(checkUrl!= null){
                    return checkUrl;
                }
            }
        }
        return false;
    }

}
