/*
 * Wraps the JSON request data handed to a plugin's execute overload.
 */
package com.galsanex.treefinancetools.plugin;

import org.json.JSONObject;

public class PluginArgs{

    private JSONObject json;

    public PluginArgs(JSONObject json) {
        this.json = json;
    }
}
