/*
 * Records user-behaviour events and posts them to the collection endpoint. The NewCountBtn
 * overloads build a UADataEvents, optionally stash a UARecommend in a static field, and hand off
 * to ClickDetails. ClickDetails requests a session refresh, signs the user fields, serialises the
 * whole event through UaToJson and posts the map. UaToJson reads and then overwrites the
 * previous-event, previous-page, previous-UUID and start-time state held on the UaManager
 * singleton, so each event links to the one sent before it and the order of calls matters.
 * CountBtn posts a smaller signed map without the JSON payload, and the session methods store a
 * server-issued session ID on UaManager.
 */
package com.lanmevel.uamodule.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.bean.Behavior;
import com.lanmevel.uamodule.bean.ExposeData;
import com.lanmevel.uamodule.bean.RequestUtils;
import com.lanmevel.uamodule.bean.UADataApp;
import com.lanmevel.uamodule.bean.UADataContent;
import com.lanmevel.uamodule.bean.UADataDevice;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.bean.UADataModel;
import com.lanmevel.uamodule.bean.UADataNetwork;
import com.lanmevel.uamodule.bean.UADataUser;
import com.lanmevel.uamodule.bean.UAVs;
import com.lanmevel.uamodule.bean.output.CreateSessionOutput;
import com.lanmevel.uamodule.bean.output.UARecommend;
import com.sybetro.pubmodle.utils.Md5Util;
import com.zh.b.d.a_2;

import java.util.HashMap;
import java.util.UUID;

/**
 * 打埋点
 */
public class UACountUtil {
    private static String TAG = "UACountUtil";
    /**
     * Set just before an event is built and read by UaToJson, which resets it to null after
     * serialising, so a recommendation travels with only the next event.
     */
    private static UARecommend mRecommend;

    /**
     * Shortcut overloads fill in the context held by the UaManager singleton and chain to the
     * overloads that take a Context.
     */
    public static void NewCountBtn(String current_name, String current_page, String remark) {
        NewCountBtn(current_name,current_page,remark,UaManager.getInstance().getContext());
    }

    /**
     * 新打点
     * @param remark  --按钮名称(登录-忘记密码-按钮)或者按钮描述)
     */
    public static void NewCountBtn(String current_name,String current_page,String remark,UARecommend recommend){
        NewCountBtn(current_name,current_page,remark,recommend,UaManager.getInstance().getContext());
    }

    /**
     * 新打点
     */
    public static void NewCountBtn(String current_name,String current_page,String remark,Context context){
        // Any exception thrown while building or sending the event is printed here rather than
        // passed to the caller.
        try {
            UADataEvents mEvents = new UADataEvents();
            mEvents.setCurrent_event(current_name);
            mEvents.setCurrent_page(current_page);
            // The end time is the moment of the call; UaToJson later stores it on UaManager as the
            // start time of the next event.
            mEvents.setEnd_time(System.currentTimeMillis());
            mEvents.setEvent_remark(remark);
            CountNewClick(mEvents, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新打点，附带推荐位参数
     */
    public static void NewCountBtn(String current_name,String current_page,String remark,UARecommend recommend,Context context){
        try {
            UADataEvents mEvents = new UADataEvents();
            mEvents.setCurrent_event(current_name);
            mEvents.setCurrent_page(current_page);
            mEvents.setEnd_time(System.currentTimeMillis());
            mEvents.setEvent_remark(remark);
            // Kept in a static field because ClickDetails and UaToJson take no recommendation
            // parameter.
            mRecommend = recommend;
            CountNewClick(mEvents, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新打点-点击事件
     */
    public static void CountNewClick(UADataEvents uaDataEvents) {
        // Passing false makes UaToJson send an empty Behavior instead of UaManager's cursor data.
        ClickDetails(uaDataEvents,UaManager.getInstance().getContext(), false);
    }

    /**
     * 新打点-点击事件
     */
    public static void CountNewClick(UADataEvents uaDataEvents, Context mContext) {
        ClickDetails(uaDataEvents, mContext, false);
    }

    /**
     * 老打点-点击事件
     */
    public static  void CountBtn(String btnId){
        CountBtn(btnId,UaManager.getInstance().getContext());
    }
    public static  void CountBtn(String btnId,Context mContext) {
        // Legacy path: the sign covers only the four fields put before it, and channel is added
        // afterwards, so it is outside the signature.
        HashMap pMap = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String userId = UaManager.getInstance().getUserId();
        String userTel = UaManager.getInstance().getUserTel();
        pMap.put("userId", userId);
        pMap.put("userPhone", userTel);
        pMap.put("buttonId", btnId);
        pMap.put("timestamp", timestamp);
        // The signature is the MD5 of MapUtil's string form of the map followed by a fixed suffix,
        // so the server must rebuild the same string from the same four fields.
        pMap.put("sign", Md5Util.md5(MapUtil.getInit().mapToStringByKey(pMap) + "Y2xpY2tCdXR0b25Mb2c="));

        pMap.put("channel", UaManager.Originalchannel);

        Log.v(TAG, "--btnId-->" + btnId);

        // The callback only calls the superclass handler, so the response body is not inspected.
        RequestUtils.getInstance().getDataPath(
                UaConstantUrl.COUNT_BTN, //数据采集
                pMap,
                UaConstantUrl.POST,
                new a_2() {
                    @Override
                    public void transferSuccess(String t, String result) {
                        super.transferSuccess(t, result);

                    }
                });
    }

    /**
     * 新打点-点击事件
     */
    private static void ClickDetails(UADataEvents uaDataEvents, Context mContext, boolean isCursorData) {
        // The refresh is asynchronous; the new ID arrives later through its callback, so this
        // event still carries the session ID UaManager holds when UaToJson runs.
        resetSessionId();
        HashMap pMap = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A missing user ID or phone becomes an empty string, so both keys are present in the
        // signed string even for a logged-out user.
        String userId = TextUtils.isEmpty(UaManager.getInstance().getUserId()) ? "" : UaManager.getInstance().getUserId();
        String userPhone = TextUtils.isEmpty(UaManager.getInstance().getUserTel()) ? "" : UaManager.getInstance().getUserTel();

        pMap.put("userId", userId);
        pMap.put("userPhone", userPhone);
        pMap.put("timestamp", timestamp);
        // This first sign covers only userId, userPhone and timestamp, because channel, u_vs and
        // the device fields are put afterwards.
        pMap.put("sign", Md5Util.md5(MapUtil.getInit().mapToStringByKey(pMap) + "Y2xpY2tCdXR0b25Mb2c="));

        pMap.put("channel", UaManager.Originalchannel);
        String json = UaToJson(mContext, uaDataEvents, isCursorData);
        pMap.put("u_vs", json);

       Log.d("---新打点统计数据json--->>>", String.valueOf(uaDataEvents.getCurrent_event()));

        // 参与zxSign校验的参数
        HashMap logMap = new HashMap<>();
        // Defaults used when UaManager has no city: both ids 0 and an empty name.
        int areaId = 0;
        int cityId = 0;
        String city = "";
        if (UaManager.getInstance().getCity() != null) {
            city = UaManager.getInstance().getCity().getCityName();
            areaId = UaManager.getInstance().getCity().getAreaId();
            cityId = UaManager.getInstance().getCity().getCityId();
        }
        // 添加用户信息及端信息
        pMap.put("a_or_ios", "A");
        pMap.put("appName", UaManager.appName);
        pMap.put("version_a", CommonUtil.getVersion(mContext));
        pMap.put("cityId", cityId + "");//城市id
        pMap.put("OSVERSION", DeviceInfo.getPhoneVersion());//手机系统版本
        pMap.put("OSDEVICEID", DeviceInfo.getDeviceId(mContext));//获取设备唯一ID
        pMap.put("channel", UaManager.Originalchannel);
        if (!pMap.containsKey("areaId") && !pMap.containsKey("area")) {
            pMap.put("areaId", areaId + "");
            // When the name contains 市, its last character is removed, so a name ending in that
            // suffix is sent without it.
            if (!TextUtils.isEmpty(city) && city.contains("市")) {
                city = city.substring(0, city.length() - 1);
            }
            pMap.put("area", city);
        }else if (pMap.get("area").toString().contains("市")){
            String substring = pMap.get("area").toString().substring(0, pMap.get("area").toString().length() - 1);
            pMap.put("area", substring);
        }

        // The copy includes every field being sent, u_vs JSON included, so once sign, zxSign and
        // format are dropped, zxSign covers all remaining parameters.
        logMap.putAll(pMap);
        //去除不参与校验字段
        if (logMap.containsKey("sign")) {
            logMap.remove("sign");
        }
        //去除不参与校验字段
        if (logMap.containsKey("zxSign")) {
            logMap.remove("zxSign");
        }
        //去除不参与校验字段
        if (logMap.containsKey("format")) {
            logMap.remove("format");
        }

        // The second signature uses UaManager.signKey as suffix and is put last, so it is never
        // part of its own input.
        pMap.put("zxSign", Md5Util.md5(MapUtil.getInit().mapToStringByKey(logMap) + UaManager.signKey));
        Log.v(TAG, "btn-input:" + uaDataEvents.getCurrent_event());
        android.util.Log.e(TAG, "btn-mapToString:--->" + uaDataEvents.getCurrent_event());
        // Posts to the same endpoint as CountBtn; the callback again leaves the response unread.
        RequestUtils.getInstance().getDataPath(
                UaConstantUrl.COUNT_BTN, //数据采集
                pMap,
                UaConstantUrl.POST,
                new a_2() {
                    @Override
                    public void transferSuccess(String t, String result) {
                        super.transferSuccess(t, result);

                    }
                });
    }

    /**
     * 新打点实体转JSON
     */
    private static String UaToJson(Context context, UADataEvents uaDataEvents, boolean isCursorData) {
        UaManager mUaManager = UaManager.getInstance();

        UADataModel uaDataModel = new UADataModel();
        uaDataModel.setSeq_id(UaManager.getInstance().getSessionId());
        // This random UUID is used only for the comparison further down; the model's UUID is then
        // replaced by the cached one or blanked.
        uaDataModel.setUuid(UUID.randomUUID().toString());//该次行为的UUID
        uaDataModel.setService("");
        uaDataModel.setTime(String.valueOf(System.currentTimeMillis()));
        UADataContent vsDataContent = new UADataContent();
        UADataApp uaDataApp = new UADataApp();//app信息
        UADataUser uaDataUser = new UADataUser();//用户信息
        UADataNetwork uaDataNetWork = new UADataNetwork();//网络信息,包含经纬度以及地址信息
        UADataDevice uaDataDevice = new UADataDevice();//设备信息，包括宽高，设备ID等信息
        // For model "Pixel 5" on release "13" this yields "Pixel 5;+ANDROID+13".
        uaDataApp.setUser_agent(DeviceInfo.getPhoneType() + ";+ANDROID+" + DeviceInfo.getPhoneVersion());//手机型号及系统版本
        uaDataApp.setGap("1");
        uaDataApp.setBig_app_id(UaManager.bigAppId);
        uaDataApp.setApp_id(UaManager.appId);
        uaDataApp.setPlat("2");
        uaDataApp.setVersion(CommonUtil.getVersion(context));//获取版本号
        uaDataApp.setChannel(UaManager.appChannel);//当前渠道
        // Optional user fields stay unset when empty; the value filter at the end sends such nulls
        // as empty strings.
        if (!TextUtils.isEmpty(mUaManager.getFirstIDCard())) {
            uaDataUser.setId_card(mUaManager.getFirstIDCard());//身份证号
        }
        if (!TextUtils.isEmpty(mUaManager.getUserTel())) {
            uaDataUser.setMobile(mUaManager.getUserTel());//手机
            uaDataUser.setUser_name(mUaManager.getUserTel());//用户名称===使用手机号码
        }
        if (!TextUtils.isEmpty(mUaManager.getUserId())) {
            uaDataUser.setUser_id(mUaManager.getUserId());//用户id
        }
        uaDataUser.setOriginal_channel(UaManager.Originalchannel);//原始渠道
        uaDataNetWork.setCarrier(CommonUtil.operator(context));//运营商
        uaDataNetWork.setNetwork_type(networkType(context));//网络链接类型
        // networkType returns "2" only for an active Wi-Fi connection, so every other case reports
        // wifi as "false".
        if ("2".equals(networkType(context))) {
            uaDataNetWork.setWifi("true");//wifi状态
        } else {
            uaDataNetWork.setWifi("false");//wifi状态
        }
        uaDataNetWork.setWifi_bssid(CommonUtil.getConnectedWifiMacAddress(context));//wifi地址
        uaDataNetWork.setWifi_ssid(CommonUtil.getWifiName(context));

        if (UaManager.getInstance().getCity()!=null) {
            uaDataNetWork.setProvince_code(mUaManager.getCity().getProvinceId() + "");
            uaDataNetWork.setCity_code(mUaManager.getCity().getCityId() + "");
            // Coordinates are sent only when at least one is positive, so a location of 0,0 or
            // with both values negative is omitted.
            if (mUaManager.getCity().getLongitude() > 0 || mUaManager.getCity().getLatitude() > 0) {
                uaDataNetWork.setLng(String.valueOf(mUaManager.getCity().getLongitude()));
                uaDataNetWork.setLat(String.valueOf(mUaManager.getCity().getLatitude()));
            }
            if (!TextUtils.isEmpty(mUaManager.getCity().getProviceName())) {
                uaDataNetWork.setProvince(mUaManager.getCity().getProviceName());
            }
            if (!TextUtils.isEmpty(mUaManager.getCity().getCityName())) {
                uaDataNetWork.setCity(mUaManager.getCity().getCityName());
            }
        }

        uaDataDevice.setDevice_key(DeviceInfo.getDeviceId(context));//设备唯一标识
        uaDataDevice.setOs("ANDROID");
        uaDataDevice.setOs_version(DeviceInfo.getPhoneVersion());//获取系统版本号
        uaDataDevice.setManufacturer(Build.BRAND);
        uaDataDevice.setModel(DeviceInfo.getPhoneType());
        uaDataDevice.setAnonymousId(mUaManager.getAnonymousId());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        uaDataDevice.setScreen_height(String.valueOf(dm.heightPixels));//手机高度
        uaDataDevice.setScreen_width(String.valueOf(dm.widthPixels));//手机宽度

        // On the first event after start, nothing is cached yet, so the previous event, page and
        // UUID are sent as empty strings.
        if (!TextUtils.isEmpty(mUaManager.getUaPreviousEvents())) {
            uaDataEvents.setPrevious_event(mUaManager.getUaPreviousEvents());
        } else {
            uaDataEvents.setPrevious_event("");
        }
        if (!TextUtils.isEmpty(mUaManager.getUaPreviousEventsPage())) {
            uaDataEvents.setPrevious_page(mUaManager.getUaPreviousEventsPage());
        } else {
            uaDataEvents.setPrevious_page("");
        }
        if (!TextUtils.isEmpty(mUaManager.getUaPreviousUuid())) {
            uaDataEvents.setPrevious_uuid(mUaManager.getUaPreviousUuid());//获取该参数，获取不到为空
        } else {
            uaDataEvents.setPrevious_uuid("");//获取该参数，获取不到为空
        }

        // The start time is the previous event's end time, e.g. a previous event at 1000 and this
        // one at 1500 gives start 1000; none recorded, or a previous end in the same millisecond,
        // gives 0.
        if (mUaManager.getUaStartTime() > 0 && mUaManager.getUaStartTime() != uaDataEvents.getEnd_time()) {
            uaDataEvents.setStart_time(mUaManager.getUaStartTime());//上一次打点的时间
        } else {
            uaDataEvents.setStart_time(0);
        }


        //使用上一次缓存的UUID
        if (mUaManager.getWealth_uuid() != null && !mUaManager.getWealth_uuid().equals(uaDataModel.getUuid())) {
            uaDataModel.setUuid(mUaManager.getWealth_uuid());
        } else {
            uaDataModel.setUuid("");

        }

        //当前页面的相关信息缓存到UaManager以便使用
        mUaManager.setUaPreviousEvents(uaDataEvents.getCurrent_event());//记录当前事件，下一次打点使用
        mUaManager.setUaPreviousEventsPage(uaDataEvents.getCurrent_page());//记录当前页面，下一次打点使用
        mUaManager.setUaPreviousUuid(uaDataModel.getUuid());//记录当前UUID，下一次打点使用
        mUaManager.setUaStartTime(uaDataEvents.getEnd_time());//记录本次打点时间，下一次打点使用

        // The next event's UUID is drawn now, so each event sends the UUID generated during the
        // call before it.
        mUaManager.setWealth_uuid(UUID.randomUUID().toString());//下一次上传使用的UUID
        // Ensures both the recommendation and its expose data are non-null, so the JSON always
        // carries a recommend block even when no caller supplied one.
        if (mRecommend == null) {
            //没有曝光参数的数据 手动创建空参
            mRecommend = new UARecommend();
            ExposeData exposeData = new ExposeData();
            mRecommend.setExpose_data(exposeData);
        }else if(mRecommend.getExpose_data()==null){
            ExposeData exposeData = new ExposeData();
            mRecommend.setExpose_data(exposeData);
        }
        vsDataContent.setApp(uaDataApp);
        vsDataContent.setDevice(uaDataDevice);
        vsDataContent.setEvents(uaDataEvents);
        vsDataContent.setNetWork(uaDataNetWork);
        vsDataContent.setUser(uaDataUser);
        vsDataContent.setVs(UAVs.getInstance(context));
        //推荐位参数
        vsDataContent.setRecommend(mRecommend);
        // Cleared so the recommendation is not reused by a later event that did not pass one.
        mRecommend =null;
        // Only submitCursorData passes true; every other path sends an empty Behavior.
        vsDataContent.setBehavior(isCursorData ? mUaManager.getCursorBehaviorData() : new Behavior());
        uaDataModel.setContent(vsDataContent);
        // The filter replaces each null property value with "", so unset fields are sent as empty
        // strings.
        return JSONObject.toJSONString(uaDataModel, new ValueFilter() {
            @Override
            public Object process(Object o, String s, Object o1) {
                if (o1 == null) {
                    o1 = "";
                }
                return o1;
            }
        });
    }

    /**
     * 获取当前网络形式（0-无网络，1-数据网络，2-WiFi网络）
     */
    private static String networkType(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network, or one reported unavailable, gives "0"; Wi-Fi gives "2"; any other
        // available type, such as mobile data, gives "1".
        if (info == null || !info.isAvailable()) {

            return "0";
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "2";
        }
        return "1";
    }

    /**
     * 记录输入框聚焦变化状态
     */
    public static void onFocusChange(String tag, View view, boolean hasFocus) {
        UaManager.getInstance().onFocusChange(tag, view, hasFocus);
    }

    /**
     * 记录输入框字符串变化
     */
    public static void onTextChanged(String tag, CharSequence s, int start, int before, int count) {
        UaManager.getInstance().onTextChanged(tag, s.toString(), start, before, count);
    }

    /**
     * Same as NewCountBtn but passes true, so the behaviour block carries UaManager's cursor data;
     * there is no try/catch, so exceptions reach the caller.
     */
    public static void submitCursorData(String current_event, String current_page, String remark) {
        //上传数据
        UADataEvents uaDataEvents = new UADataEvents();
        uaDataEvents.setCurrent_event(current_event);
        uaDataEvents.setCurrent_page(current_page);
        uaDataEvents.setEnd_time(System.currentTimeMillis());
        uaDataEvents.setEvent_remark(remark);
        ClickDetails(uaDataEvents, UaManager.getInstance().getContext(), true);
    }

    /**
     * Asks the server for a session for the anonymous device ID; only a successful result replaces
     * the stored session ID, and a failed one leaves it unchanged.
     */
    public static void getSessionId() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNo", UaManager.getInstance().getAnonymousId());
        RequestUtils.getInstance().getDataPath(
                UaConstantUrl.GET_SESSION_ID, //获取SESSION ID
                map,
                UaConstantUrl.POST,
                new a_2() {
                    @Override
                    public void transferSuccess(String t, String result) {
                        super.transferSuccess(t, result);
                        CreateSessionOutput createSessionOutput = JSONObject.parseObject(result, CreateSessionOutput.class);

                        if (createSessionOutput.getResult().isSuccess()) {
                            UaManager.getInstance().setSessionId(createSessionOutput.getData().getSessionInfo().getSessionId());
                        }
                    }
                });
    }

    /**
     * Sends the current session ID with the device ID, and is called at the start of every
     * ClickDetails, so each event triggers one refresh request.
     */
    public static void resetSessionId() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNo", UaManager.getInstance().getAnonymousId());
        map.put("sessionId", UaManager.getInstance().getSessionId());
        RequestUtils.getInstance().getDataPath(
                UaConstantUrl.RESET_SESSION_ID, //刷新SESSION ID
                map,
                UaConstantUrl.POST,
                new a_2() {
                    @Override
                    public void transferSuccess(String t, String result) {
                        super.transferSuccess(t, result);
                        CreateSessionOutput createSessionOutput = JSONObject.parseObject(result, CreateSessionOutput.class);

                        if (createSessionOutput.getResult().isSuccess()) {
                            UaManager.getInstance().setSessionId(createSessionOutput.getData().getSessionInfo().getSessionId());
                        }
                    }
                });
    }

    /**
     * Clearing these makes later events send empty userId and userPhone, and leave the user ID and
     * mobile unset in the JSON payload.
     */
    public static void loginOut() {
        UaManager.getInstance().setUserId("");
        UaManager.getInstance().setUserTel("");
    }
}
