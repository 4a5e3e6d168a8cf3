/*
 * Builds the gateway URLs and the parameter maps that requests send. addCommonParams fills in the
 * app, device, SDK, package and task keys the caller left out. toJsonParams turns the result into
 * a JSON string, and wrapParams encrypts that string and wraps it with app id, version, timestamp
 * and platform. All three read state from GFDService, and the package name comes through
 * GFDService.getInstance(), which throws until GFDService.init has run.
 */
package com.galsanex.sdkservice;

import com.galsanex.treefinancetools.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfig {
    public static String h5Url;
    public static String gatewayUrl;

    public static String exceptionPath = "/exception";
    public static String operatorPath = "/operator";
    public static String ecommercePath = "/ecommerce";
    public static String emailPath = "/email";

    public static void initUrls(){
        // Each URL holds a %1$s slot, so String.format(gatewayUrl, "/email/start") appends that
        // path to the base.
        h5Url = "https://api.vendor.example/h5%1$s";
        gatewayUrl = "https://api.vendor.example/gateway%1$s";
    }

    static {
        initUrls();
    }

    public static Map<String, String> addCommonParams(Map<String, String> params) {
        // A non-null map is filled in place, so the caller's own map gains the common keys.
        Map<String, String> allParams = params;
        if (allParams == null) {
            allParams = new HashMap<>();
        }
        if (!allParams.containsKey("appVersion")) {
            allParams.put("appVersion", GFDService.getVersionName());
        }
        if (!allParams.containsKey("signature")) {
            allParams.put("signature", GFDService.getDeviceId());
        }
        if (!allParams.containsKey("sdkVersion")) {
            allParams.put("sdkVersion", GFDService.appVersion);
        }
        if (!allParams.containsKey("packageName")) {
            allParams.put("packageName", GFDService.getInstance().getContext().getPackageName());
        }
        // getTaskInfo creates a TaskConfig when none exists, so this check passes and taskid is
        // added whenever the caller has not set it.
        if (GFDService.getInstance().getTaskInfo() != null && !allParams.containsKey("taskid")) {
            allParams.put("taskid", GFDService.getInstance().getTaskInfo().getTaskId());
        }
        return allParams;
    }

    public static Map<String, String> wrapParams(Map<String, String> params) {
        Map<String, String> allParams = new HashMap<>();
        allParams.put("appid", GFDService.getAppId());
        allParams.put("version", GFDService.appVersion);
        allParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        allParams.put("platform", "android");
        // The caller's params travel only inside the encrypted "params" value; the four keys above
        // are sent in the clear.
        allParams.put("params", GFDService.getInstance().encrypt(toJsonParams(params)));
        return allParams;
    }

    public static String toJsonParams(Map<String, String> params) {
        Map<String, String> allParams = addCommonParams(params);
        JSONObject jsonParams = new JSONObject();

        for (String pkey : allParams.keySet()) {
            try {
                // putOpt skips null values, so a common value that came back null is simply left
                // out of the JSON.
                jsonParams.putOpt(pkey, allParams.get(pkey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.error("params:" + allParams.keySet());
        return jsonParams.toString();
    }
}
