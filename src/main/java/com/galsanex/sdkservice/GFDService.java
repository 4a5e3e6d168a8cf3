/*
 * Entry point of the SDK: it keeps the app context, encryption key and the last request's inputs
 * in static fields, starts a data task on the gateway and opens the page the gateway returns. init
 * must run first, because getInstance and the ApiConfig helpers rely on the stored context. start
 * shows a blocking progress dialog, sendRequest builds a device and location report, and a
 * StartRequest is queued. DefaultCallback then either passes the response data to the handler that
 * saves the task id and colours and launches GFDCordovaCommonActivity, or reports the failure
 * through the stored ResultCallback.
 */
package com.galsanex.sdkservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;

import com.galsanex.resources.ResourceIds;
import com.galsanex.sdkservice.activity.GFDCordovaCommonActivity;
import com.galsanex.sdkservice.bridge.RequestQueueHolder;
import com.galsanex.sdkservice.bridge.ResponseHolder;
import com.galsanex.sdkservice.config.TaskConfig;
import com.galsanex.sdkservice.listener.DefaultCallback;
import com.galsanex.sdkservice.listener.StartRequest;
import com.galsanex.treefinancetools.DeviceUtils;
import com.galsanex.treefinancetools.EncryptedPrefs;
import com.galsanex.treefinancetools.NetworkUtils;
import com.galsanex.treefinancetools.RiskUtils;
import com.galsanex.treefinancetools.RsaEncryptor;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.VersionUtil;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GFDService {
    /**
     * Overwritten by each sendRequest call; 0 is email, 1 operator and 2 ecommerce, matching the
     * branches there.
     */
    public static int serviceType = 0;
    public static String appVersion;

    /**
     * Key string given to init; encrypt passes it to RsaEncryptor for every encrypted request
     * body.
     */
    private static String encryptKey;

    private static Context context;
    private static String uniqueId;
    private static String channel;
    private static String versionName;
    private static String appId;
    private static String deviceId;

    private static HashMap<String, Object> extraParams;
    private static String latitude;
    private static String longitude;
    private static String coorType;

    /**
     * Replaced on each start call, and the failure handler reads it only when a failure arrives,
     * so a later start redirects the failures of an earlier request.
     */
    private static ResultCallback resultCallback;
    private static GFDService instance;

    /**
     * Cleared at the start and at the success of each task; getTaskInfo rebuilds it on demand, so
     * callers of that getter never get null.
     */
    private static TaskConfig taskInfo;

    public interface ResultCallback {
        void onFailure(String message);
    }

    private GFDService() {
    }

    /** Sets the service up: the app's context, the key task params are encrypted with, the queue. */
    public static void init(Context context, String encryptKey) {
        // Only the application context is kept, so the static field does not hold on to the
        // caller's activity.
        GFDService.context = context.getApplicationContext();
        GFDService.encryptKey = encryptKey;
        versionName = VersionUtil.getVersionName(GFDService.context);
        // Prepares the request queue that sendRequest and the web page's cancelTask add to.
        RequestQueueHolder.init();
    }

    private static void sendRequest(Activity activity, String uniqueId, String latitude, String longitude, String coorType,
                                    HashMap<String, Object> extraParams, int serviceType, ResponseHolder responseHolder) {

        // These statics record the inputs of the most recent request; each call overwrites them.
        GFDService.serviceType = serviceType;
        GFDService.uniqueId = uniqueId;
        GFDService.latitude = latitude;
        GFDService.longitude = longitude;
        GFDService.coorType = coorType;
        GFDService.extraParams = extraParams;

        JSONObject jsonObject = new JSONObject();
        // Position is sent only when both coordinates have text; for example, "30.2" and "120.1"
        // give positionData "30.2,120.1".
        if (StringUtils.hasText(latitude) && StringUtils.hasText(longitude)) {
            try {
                jsonObject.put("positionData", latitude + "," + longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("platformId", "2");
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("phoneBrand", android.os.Build.MANUFACTURER);
            jsonObject.put("phoneModel", android.os.Build.MODEL);
            jsonObject.put("operatorName", NetworkUtils.getOperatorName(activity));
            jsonObject.put("phoneVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put("netModel", NetworkUtils.getNetworkType(activity));
            jsonObject.put("imei", DeviceUtils.getImei(activity));
            jsonObject.put("macAddress", DeviceUtils.getMacAddress(activity));
            jsonObject.put("comment", RiskUtils.getComment().toString());
            jsonObject.put("operatorCode", NetworkUtils.getSimOperatorCode(activity));
            // This value is always replaced by one of the two cpuabi branches below.
            jsonObject.put("cpuabi", "2");
            jsonObject.put("isEmulator", RiskUtils.isEmulator());
            jsonObject.put("isJailbreak", RiskUtils.isJailbreak());
            jsonObject.put("imsi", DeviceUtils.getImsi(activity));
            // When VersionUtil.isAbiListSupported() is true, the SUPPORTED_ABIS array is sent as
            // text such as "[arm64-v8a, armeabi-v7a]"; otherwise the two older CPU_ABI fields are
            // combined.
            if (VersionUtil.isAbiListSupported()) {
                jsonObject.put("cpuabi", Arrays.toString(Build.SUPPORTED_ABIS));
            } else {
                jsonObject.put("cpuabi", "[CPU_ABI：" + Build.CPU_ABI + ",CPU_ABI2：" + Build.CPU_ABI2 + "]");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uniqueId", uniqueId);
        if (StringUtils.hasText(coorType)) {
            params.put("coorType", coorType);
        }
        // The device report travels as one JSON string value inside the flat string map.
        params.put("deviceInfo", jsonObject.toString());

        JSONObject extraParamsObj = new JSONObject();
        if (extraParams != null && extraParams.size() > 0) {
            for (String key : extraParams.keySet()) {
                try {
                    extraParamsObj.put(key, extraParams.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // extra is always sent, as "{}" when extraParams is null or empty.
        params.put("extra", extraParamsObj.toString());

        StartRequest startRequest = null;
        // Only types 0, 1 and 2 build a request; each uses method 1 against its own /start path on
        // the gateway.
        if (serviceType == 0) {//email
            startRequest = new StartRequest(1, String.format(ApiConfig.gatewayUrl, "/email/start"), responseHolder, params);

        } else if (serviceType == 1) {//operator
            startRequest = new StartRequest(1, String.format(ApiConfig.gatewayUrl, "/operator/start"), responseHolder, params);

        } else if (serviceType == 2) {//ecommerce
            startRequest = new StartRequest(1, String.format(ApiConfig.gatewayUrl, "/ecommerce/start"), responseHolder, params);

        }
        RequestQueueHolder.add(startRequest);
    }

    public static void start(Activity activity,
                             String uniqueId,
                             @Nullable String latitude, @Nullable String longitude,
                             @Nullable String coorType, @Nullable String appendParameters,
                             @Nullable HashMap<String, Object> extraParams,
                             int type,
                             ResultCallback resultCallback) {
        GFDService.resultCallback = resultCallback;

        // Location is saved before the argument check, so it is stored even when start returns
        // early.
        saveLocation(latitude, longitude, coorType, appendParameters);
        if (activity == null || !StringUtils.hasText(uniqueId)) {
            Log.e("GFDService", "activity, uniqueId 参数不能为空！");
            return;
        }
        // A new task starts with no cached TaskConfig; getTaskInfo builds a fresh one on next use.
        taskInfo = null;
        // ui块
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.infocomp_loading_dialog_message));
        // The user cannot dismiss the dialog; only the success or failure handler closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        // 数据块/逻辑块
        ResponseHolder responseHolder = new ResponseHolder();
        // DefaultCallback decides success or failure from the response body; on failure this
        // closes the dialog and forwards the message to the static resultCallback, not directly to
        // the argument.
        responseHolder.parser = new DefaultCallback(new DefaultCallback.ResponseCallback() {
            @Override
            public void onFailure(String message) {
                progressDialog.dismiss();
                GFDService.resultCallback.onFailure(message);
            }
        });
        // 回调
        responseHolder.callback = new ResponseHolder.Parser() {
            @Override
            public void onParsed(JSONObject data) {
                progressDialog.dismiss();
                // The task id and each colour key present in data are stored in EncryptedPrefs
                // under those same names.
                EncryptedPrefs.putString2(context, "task_id", data.optString("taskId"));
                for (String color : new String[]{"backBtnAndFontColor", "background"}) {
                    if (data.has(color)) {
                        EncryptedPrefs.putString2(context, color, data.optString(color));
                    }
                }
                taskInfo = null;
                // The extras use the keys that GFDCordovaCommonActivity.readIntent reads for its
                // URL and title.
                activity.startActivity(new Intent(activity, GFDCordovaCommonActivity.class)
                        .putExtra("cordova_load_url", data.optString("url"))
                        .putExtra("cordova_title", data.optString("title")));
            }
        };
        sendRequest(activity, uniqueId, latitude, longitude, coorType, extraParams, type, responseHolder);

    }


    public static String getChannel() {
        return channel;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAppId() {
        // Looked up from DeviceUtils.getMetaData with key TFS_APPID and cached once it has text;
        // an empty result is fetched again on the next call.
        if (!StringUtils.hasText(appId)) {
            appId = DeviceUtils.getMetaData(context, "TFS_APPID");
        }
        return appId;
    }

    public static String getDeviceId() {
        // Cached the same way as the app id: an empty result from DeviceUtils is fetched again on
        // the next call.
        if (!StringUtils.hasText(deviceId)) {
            deviceId = DeviceUtils.getDeviceId(context);
        }
        return deviceId;
    }

    public TaskConfig getTaskInfo() {
        // Created on demand, so this never returns null.
        if (taskInfo == null) {
            taskInfo = new TaskConfig();
        }
        return taskInfo;
    }

    public static GFDService getInstance() {
        // Throws IllegalStateException until init has stored a context.
        checkInit();
        if (instance == null) {
            synchronized (GFDService.class) {
                if (instance == null) {
                    instance = new GFDService();
                }
            }
        }
        return instance;
    }

    private static void checkInit() {
        if (context == null) {
            throw new IllegalStateException("示例贷尚未初始化，在使用前应该执行init()");
        }
    }

    public Context getContext() {
        return context.getApplicationContext();
    }

    public String encrypt(String msg) {
        String result;
        try {
            // msg.getBytes() uses the platform default charset, and Base64.DEFAULT inserts line
            // breaks into long output. Any failure returns "", so the request goes out with an
            // empty params value instead of throwing.
            result = Base64.encodeToString(RsaEncryptor.rsaEncrypt(encryptKey, msg.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    private static void saveLocation(String latitude, String longitude, String coorType, String appendParameters) {
        // Blank or null inputs are stored as "", so every start overwrites the values saved by the
        // previous one.
        EncryptedPrefs.putString2(context.getApplicationContext(), "location_latitude", StringUtils.isNotBlank(latitude) ? latitude : "");
        EncryptedPrefs.putString2(context.getApplicationContext(), "location_longitude", StringUtils.isNotBlank(longitude) ? longitude : "");
        EncryptedPrefs.putString2(context.getApplicationContext(), "coor_type", StringUtils.isNotBlank(coorType) ? coorType : "");
        EncryptedPrefs.putString2(context.getApplicationContext(), "appendParameters", StringUtils.isNotBlank(appendParameters) ? appendParameters : "");
    }

}
