package com.sybetro.pubmodle.utils.callback;

import android.content.Context;

import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * 请求公共参数
     */
    public static void fillCommonParams(Map<String,String> requestParams, Context context) {
        try {
            PubManager instance=PubManager.getInstance();

            requestParams.put("appId", instance.getLocation());
            requestParams.put("appName", instance.getOwnerName());
            requestParams.put("appUserId", instance.getAddress());
            requestParams.put("deviceNo", DeviceUtils.getDeviceId(context));
            requestParams.put("deviceType", "A");
            requestParams.put("deviceModel", DeviceUtils.getDeviceModel() == null ? "" : DeviceUtils.getDeviceModel());
            requestParams.put("deviceOs", "android");
            requestParams.put("rootFlag", DeviceUtils.isRooted() ? "1" : "0");
            requestParams.put("longitude", "" + instance.getLatitude());
            requestParams.put("latitude", "" + instance.getLongitude());
            requestParams.put("address", instance.getPhone());
            requestParams.put("gpsCityCode", instance.getRealName());
            requestParams.put("gpsCityName", instance.getIdNumber());
            requestParams.put("gpsProvinceName", instance.getSecretKey() == null ? "" : instance.getSecretKey());
            requestParams.put("gpsProvinceCode", instance.getBankCard());
            requestParams.put("deviceSystemVersion", "" + DeviceUtils.getSystemVersion());
            requestParams.put("packageName", context.getPackageName() == null ? "" : context.getPackageName());
            requestParams.put("appVersion", instance.getBankName());
            requestParams.put("mobile", instance.getAppVersion());
            requestParams.put("isNative", "true");
            requestParams.put("userToken", instance.getStatus());
            requestParams.put("token", instance.getStatus());
            requestParams.put("deviceBrand", DeviceUtils.getDeviceBrand() == null ? "" : DeviceUtils.getDeviceBrand());
        } catch (Exception e) {
        }
    }


    /**
     * 生成签名参数
     */
    public static Map<String, String> signParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        result.put("_nsign", SignUtil.sign(params,"UTF-8")); //签名
        result.put("_nversion", "default");
        return result;
    }
}
