/*
 * Constants for the tracking code: collection and session endpoints built from two base addresses,
 * preference keys for the cached user ID and phone, and request-type codes for RequestUtils, where
 * UACountUtil passes POST on every call.
 */
package com.lanmevel.uamodule.util;

public class UaConstantUrl {
    //数据采集服务地址
    public static final String BASE_COUNT = "https://data.uamodule.example/";
    //会话服务地址
    public static final String BASE_SESSION = "https://api.uamodule.example/base-user-gateway/";

    //打点统计数据提交 post
    public static final String COUNT_BTN = BASE_COUNT + "kfklog/btnkfk.action";
    //根据设备号获取SESSION ID
    public static final String GET_SESSION_ID = BASE_SESSION + "session/create";
    //根据设备号+SESSION ID 刷新SESSION ID
    public static final String RESET_SESSION_ID = BASE_SESSION + "session/refresh";

    public static final String SP_USER_ID = "ua_userid";
    public static final String SP_USER_PHONE = "ua_userphone";

    //请求类型
    public static final int POST = 0;
    public static final int GET = 1;


}
