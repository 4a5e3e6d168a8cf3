/*
 * Receives location fixes from the Baidu location SDK, stores the latest usable one as JSON
 * through SPUtils under "bd_location_key", and publishes its city, province and coordinates to
 * UaManager. onReceiveLocation saves a fix and then calls loadSavedLocation. That method reads the
 * JSON back and publishes it, then returns the bean, or restarts the application's LocationClient
 * when the stored latitude is invalid. The static retryCount is shared by every call and limits
 * those restarts. It returns to zero only when a stored fix with a valid latitude is loaded.
 */
package com.xn.ppcredit.common;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.xn.ppcredit.MyApplication;
import com.xn.ppcredit.model.LocationBean;
import com.xn.ppcredit.utils.SPUtils;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.bean.UaCity;
import com.zh.library.utils.LogUtils;
import com.zh.library.utils.StringUtils;

public class BaiduLocationListener extends BDAbstractLocationListener {
    /**
     * Counts restarts caused by an invalid stored latitude since the last valid load; being
     * static, it is shared by all listener instances.
     */
    private static int retryCount = 0;

    private static final String TAG = "a";

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null != location) {
            Log.e(TAG, "onReceiveLocation()_location_" + location.getCity());
            Log.e(TAG, "onReceiveLocation()_location_" + location.getLocType());
            int code = location.getLocType();
            // Only GPS and network fix types are saved; any other type leaves the previously
            // stored fix untouched and publishes nothing.
            if (code == BDLocation.TypeGpsLocation
                    || code == BDLocation.TypeNetWorkLocation) {
                LocationBean bean = new LocationBean();
                bean.setLatitude(location.getLatitude());//获取纬度信息
                bean.setLongitude(location.getLongitude());//获取经度信息
                bean.setRadius(location.getRadius());//获取定位精准度
                bean.setProvince(location.getProvince());
                bean.setCity(location.getCity());
                bean.setDistrict(location.getDistrict());
                bean.setAddStr(location.getAddrStr());
                // The whole bean is serialized with fastjson so that loadSavedLocation can parse
                // it back into a LocationBean.
                SPUtils.put("bd_location_key", JSON.toJSON(bean).toString());
                // Called to publish the new fix to UaManager; the returned bean is ignored here.
                loadSavedLocation();
            }
        } else {
            Log.e(TAG, "onReceiveLocation()_location_is_null");
        }
    }

    /**
     * Returns the stored fix, or null when nothing is stored or the stored latitude is invalid;
     * UaManager's city is set whenever a non-empty string is stored, even one with an invalid
     * latitude.
     */
    public static LocationBean loadSavedLocation() {
        String loc = (String) SPUtils.get("bd_location_key", "");

        if (!StringUtils.isEmpty(loc)) {
            LocationBean l = JSON.parseObject(loc, LocationBean.class);
            LogUtils.log("请求","百度定位数据：----" + "纬度："+l.getLatitude()
                    +"-------经度：" + l.getLongitude()
                    +"------地址：" + l.getAddStr());


            // A null or empty city or province becomes an empty string before the UaCity is built;
            // the zero arguments are the same for every fix.
            UaCity city =  new UaCity(0,
                    TextUtils.isEmpty(l.getCity()) ? "" : l.getCity(),
                    0,
                    TextUtils.isEmpty(l.getProvince()) ? "" : l.getProvince(),
                    l.getLongitude(), l.getLatitude(), 0);
            UaManager.getInstance().setCity(city);

            // Double.MIN_VALUE marks an invalid fix: restart the client and retry a few times
            if (l.getLatitude() != Double.MIN_VALUE) {
                retryCount = 0;
                return l;
            } else {
                LocationClient client =MyApplication.getInstance().getApplicationBean().getLocationClient();
                if (client!= null) {
                    // Example: once three restarts have raised retryCount to 3, the next call
                    // returns null without a restart.
                    if (retryCount > 2){
                        return null;
                    }
                    // The restart comes before the increment, so with retryCount at 2 a last
                    // restart still runs and the count becomes 3.
                    client.restart();
                    retryCount++;
                    // The restarted client hands its next fix to onReceiveLocation, which reloads it.
                }
            }
        }

        // Reached when nothing is stored, and for an invalid latitude after a restart or when
        // there is no client.
        return null;
    }

}
