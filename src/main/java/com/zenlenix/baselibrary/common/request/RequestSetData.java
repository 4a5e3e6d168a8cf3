/*
 * Holds the network layer's configuration in static fields that ParameterUtils and RequestUtils
 * read directly, filled through a fluent chain that starts at getInstance(context). Every setter
 * writes a static and returns the shared instance, which itself carries no state. getInstance must
 * run first because it stores the context that device id lookup, toasts and request tags depend
 * on. build() should come last: it reads isOpenLog once to decide on the HTTP logging interceptor,
 * sets 60 second timeouts, and generates the trace id sent with every request.
 */
package com.zenlenix.baselibrary.common.request;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zenlenix.network.interceptor.LogInterceptor;
import com.zenlenix.log.core.FormatLogAdapter;
import com.zenlenix.log.core.Logger;
import com.zenlenix.log.core.LoggerConfig;
import com.zenlenix.module_base.utils.DeviceIdHelper;
import com.zenlenix.module_base.utils.RandomUtils;
import com.zenlenix.module_base.utils.StringUtils;
import com.zenlenix.xnnetworklibrary.utils.HttpEnvironment;

import java.util.HashMap;

/**
 * 设置参数的操作
 */

public class RequestSetData {

    /**
     * Overwritten by every getInstance call, so the most recent caller's context is the one used
     * everywhere.
     */
    public static Context context;

    /**
     * Created lazily; the static fields, not this object, carry the configuration.
     */
    private static RequestSetData                      instance;
    /**
     * 除了需要传的参数hashMap以外的参数
     */
    public static  HashMap<String, Object>             extMap;
    /**
     * 通用的请求参数是否加到 参数里面默认为开启 ture 设置 false 关闭
     */
    public static  boolean                             isOpenCommonParameters   = true;
    /**
     * log日志是否开启 默认true 不用设置 ，false 关闭
     */
    public static  boolean                             isOpenLog                = true;
    /**
     * 相关的类似登录过期的code设置回调
     */
    public static  RequestInterceptListener            listener;
    /**
     * 跟踪id 由框架处理 不用设置
     */
    public static  String                              traceId;
    /**
     * appStore appId appName 必传参数
     */
    public static  String                              appStore;
    /**
     * Required: getCommonParams aborts the request when this or appName is empty.
     */
    public static  String                              appId;
    public static  String                              appName;
    /**
     * token登录和用户id
     */
    public static  String                              token;
    public static  String                              userId;
    /**
     * 设备号
     */
    public static  String                              deviceId;
    public static  String                              userModuleServiceUrl     = "";
    public static  boolean                             userModuleIsGetTransferData = false;

    /**
     * 获取单列实例化
     *
     * @param context 必传上下文
     * @return RequestSetData
     */
    public static RequestSetData getInstance(Context context) {
        // The context is stored even when the instance already exists.
        RequestSetData.context = context;
        // The null check and creation run under the RequestUtils class lock, the same lock
        // RequestUtils.getInstance uses.
        synchronized (RequestUtils.class) {
            if (instance == null) {
                instance = new RequestSetData();
            }
        }
        return instance;
    }

    public RequestSetData setDeviceId(String deviceId) {
        RequestSetData.deviceId = deviceId;
        return this;
    }

    public RequestSetData setUserModuleServiceUrl(String userModuleServiceUrl, boolean isGetTransferData) {
        RequestSetData.userModuleServiceUrl = userModuleServiceUrl;
        RequestSetData.userModuleIsGetTransferData = isGetTransferData;
        return this;
    }


    /**
     * A value given through setDeviceId skips the helper; otherwise the helper's id is cached in
     * deviceId so later calls reuse it.
     */
    public static String getDeviceId() {
        try {
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = new DeviceIdHelper(context).getId();
            }
        } catch (Exception e) {
            // A failing lookup leaves deviceId empty, so the next call tries the helper again.
            e.printStackTrace();
            deviceId = "";
        }

        // Normalises a null result from the helper to "".
        if (!StringUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }

    public RequestSetData setRequestInterceptListener(RequestInterceptListener listener) {
        RequestSetData.listener = listener;
        return this;
    }


    public RequestSetData setUserId(String userId) {
        RequestSetData.userId = userId;
        return this;
    }


    public RequestSetData setOpenLog(boolean openLog) {
        isOpenLog = openLog;
        return this;
    }

    /**
     * Private: the trace id is only produced inside build.
     */
    private RequestSetData setTraceId(String traceId) {
        RequestSetData.traceId = traceId;
        return this;
    }


    public RequestSetData setOpenCommonParameters(boolean openCommonParameters) {
        isOpenCommonParameters = openCommonParameters;
        return this;
    }


    public RequestSetData setAppStore(String appStore) {
        RequestSetData.appStore = appStore;
        return this;
    }


    public RequestSetData setToken(String token) {
        RequestSetData.token = token;
        return this;
    }


    public RequestSetData setAppId(String appId) {
        RequestSetData.appId = appId;
        return this;
    }


    public RequestSetData setAppName(String appName) {
        RequestSetData.appName = appName;
        return this;
    }


    public RequestSetData setExtMap(HashMap<String, Object> extMap) {
        RequestSetData.extMap = extMap;
        return this;
    }


    /**
     * Call after the setters, since the logging setup reads isOpenLog at this moment.
     */
    public void build() {
        //初始化请求
        initOkHttpUtils();
    }


    /**
     * 初始化请求 日志和请求时间 公共参数等
     */
    private void initOkHttpUtils() {
        try {
            //log
            LoggerConfig loggerConfig = LoggerConfig.builder()
                    .tag("network-request")
                    .build();
            // The adapter reads isOpenLog on every log call, so a later setOpenLog still switches
            // this logger's output, unlike the interceptor decision below.
            Logger.addAdapter(new FormatLogAdapter(loggerConfig) {
                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    return isOpenLog;
                }
            });
            // Read or write timeouts below are 60000 ms, i.e. 60 seconds each.
            HttpEnvironment.setLogEnabled(isOpenLog, "Okhttp");
            //请求相关时间设置和拦截设置

            HttpEnvironment.getInstance()
                    .setReadTimeout(60000)
                    .setConnectTimeout(60000)
                    .setWriteTimeout(60000);
            // The logging interceptor is added only when logging is on at build time.
            if (isOpenLog) {
                HttpEnvironment.getInstance()
                        .addInterceptor(new LogInterceptor())
                        .build();
            }
            //请求跟踪id
            setTraceId(RandomUtils.nextString(16));

        } catch (Exception e) {
            // Errors are only logged; if one occurs before setTraceId, traceId stays null.
            Logger.logMessage(e.getMessage(), new Object[0]);
        }
    }
}
