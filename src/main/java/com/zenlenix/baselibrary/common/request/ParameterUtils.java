/*
 * Builds the shared parameters that RequestUtils merges into every request, reading the static
 * settings held by RequestSetData, and maps server status code strings to fixed messages.
 * getCommonParams returns an empty map when the context is missing or a required setting is empty,
 * and requestData treats that empty map as the signal to abort before anything is sent.
 * getErrorCodeMessage is used by RequestUtils both for business codes from the response body and
 * for HTTP status codes.
 */
package com.zenlenix.baselibrary.common.request;

import com.zenlenix.module_base.utils.AppUtils;
import com.zenlenix.module_base.utils.DeviceUtils;
import com.zenlenix.module_base.utils.StringUtils;
import com.zenlenix.resources.ToastUtils;

import java.util.HashMap;

/**
 * 公共参数工具类
 */

public class ParameterUtils {

    /**
     * 获取必传的通用参数
     *
     * @return map hash
     */
    public static HashMap<String, Object> getCommonParams() {
        HashMap<String, Object> map = new HashMap<>();

        // Without a context no toast can be shown, so this case returns the empty map silently.
        if (RequestSetData.context == null) {
            return map;
        }

        // The three required settings are checked in this order and only the first empty one is
        // reported, e.g. with appStore and appId both empty only the appStore toast appears.
        if (StringUtils.isEmpty(RequestSetData.appStore)) {
            ToastUtils.show(RequestSetData.context, "appStore不能为空");
            return map;
        }
        if (StringUtils.isEmpty(RequestSetData.appId)) {
            ToastUtils.show(RequestSetData.context, "appId不能为空");
            return map;
        }
        if (StringUtils.isEmpty(RequestSetData.appName)) {
            ToastUtils.show(RequestSetData.context, "appName不能为空");
            return map;
        }

        // The token key is always present so the signature covers it; an unset token is sent as an
        // empty string.
        if (!StringUtils.isEmpty(RequestSetData.token)) {
            map.put("token", RequestSetData.token);
        } else {
            map.put("token", "");
        }
        // getDeviceId resolves and caches the id on first use and returns "" rather than null when
        // none is available.
        map.put("deviceId", RequestSetData.getDeviceId());
        // traceId stays null until RequestSetData.build has run.
        map.put("traceId", RequestSetData.traceId);
        map.put("appStore", RequestSetData.appStore);
        map.put("os", "A");
        map.put("appVersion", AppUtils.getVersionName(RequestSetData.context));
        map.put("osVersion", DeviceUtils.getOsVersion());
        map.put("deviceBrand", DeviceUtils.getBrand());
        map.put("deviceModel", DeviceUtils.getModel());
        map.put("appId", RequestSetData.appId);
        map.put("appName", RequestSetData.appName);
        return map;
    }


    /**
     * 统一的异常错误提示
     */
    public static String getErrorCodeMessage(String errorCode) {
        String message = errorCode;
        switch (errorCode) {
            case "200": {
                message = "业务处理成功且有数据返回";
                break;
            }
            case "201": {
                message = "业务处理成功但没有数据返回 客户端可根据情况提示";
                break;
            }
            case "400": {
                message = "服务端参数校验不通过";
                break;
            }

            case "404": {
                message = "服务端没找到具体的数据";
                break;
            }
            case "402": {
                message = "Token不存在 或者Token 失效";
                break;
            }

            case "500": {
                message = "服务端业务逻辑处理异常处理异常";
                break;
            }
            case "503": {
                message = "无权限操作业务";
                break;
            }
        }

        // Codes without a case come back unchanged, e.g. "418" yields "418", so callers always get
        // a non-null string for a non-null code.
        return message;
    }
}
