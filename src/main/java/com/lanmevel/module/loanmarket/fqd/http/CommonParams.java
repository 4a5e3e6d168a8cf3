/*
 * Fills a request parameter map with values read from the LoanMarketManager singleton and from
 * DeviceInfo2, and builds the signature headers for a request. putCommonParams serves
 * string-valued maps and putCommonObjectParams object-valued ones. buildSignHeaders must run after
 * putCommonParams so the signature covers the added fields, and HttpClient calls them in that
 * order.
 */
package com.lanmevel.module.loanmarket.fqd.http;

import android.content.Context;
import android.text.TextUtils;

import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.fqd.util.DeviceInfo2;
import com.lanmevel.module.loanmarket.fqd.util.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {

    /**
     * 添加请求公共参数
     *
     * @param params  参数
     */
    public static void putCommonParams(Map<String, String> params, Context context) {

        // Every put sits inside one try, so an exception from any getter stops the filling part
        // way and leaves the keys already added in the caller's map. The getter names differ from
        // the keys: userId comes from getProductId, unionUserId from getIdCard, token from
        // getUserName, mobile from getPhone and sid from getBankCard.
        try {
            String userId = LoanMarketManager.getInstance().getProductId();
            String unionUserId = LoanMarketManager.getInstance().getIdCard();
            String token = LoanMarketManager.getInstance().getUserName();
            String mobile = LoanMarketManager.getInstance().getPhone();
            String sid = LoanMarketManager.getInstance().getBankCard();
            if (!TextUtils.isEmpty(userId)) {
                params.put("userId", userId);
            }

            if (!TextUtils.isEmpty(mobile)) {
                params.put("mobile", mobile);
            }

            // token and unionUserId are always present and become an empty string when absent,
            // whereas userId, mobile and sid are left out entirely when empty.
            if (TextUtils.isEmpty(token)) {
                params.put("token", "");
            } else {
                params.put("token", token);
            }
            if(TextUtils.isEmpty(unionUserId)){
                params.put("unionUserId","");
            }else{
                params.put("unionUserId", unionUserId);
            }

            if (!TextUtils.isEmpty(sid)) {
                params.put("sid", sid);
            }

            params.put("deviceId", DeviceInfo2.getDeviceId(context));
            params.put("phoneType", DeviceInfo2.getPhoneType());
            params.put("phoneSystem", "A");
            params.put("phoneVersion", DeviceInfo2.getPhoneVersion());
            // appVersion, appName, appChannel and location come from getCity, getEducation,
            // getOccupation and getIncome, and like the device fields they are put without any
            // emptiness check.
            params.put("appVersion", LoanMarketManager.getInstance().getCity());

            params.put("appName", LoanMarketManager.getInstance().getEducation());
            params.put("appChannel", LoanMarketManager.getInstance().getOccupation());
            params.put("location", LoanMarketManager.getInstance().getIncome());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the same fields as putCommonParams, but into object-valued maps for uploadFile. Here
     * token and unionUserId are left out when empty instead of being sent as empty strings.
     */
    public static void putCommonObjectParams(Map<String, Object> params, Context context) {
        try {
            String userId = LoanMarketManager.getInstance().getProductId();
            String unionUserId = LoanMarketManager.getInstance().getIdCard();
            String token = LoanMarketManager.getInstance().getUserName();
            String mobile = LoanMarketManager.getInstance().getPhone();
            String sid = LoanMarketManager.getInstance().getBankCard();
            if (!TextUtils.isEmpty(userId)) {
                params.put("userId", userId);
            }

            if (!TextUtils.isEmpty(mobile)) {
                params.put("mobile", mobile);
            }

            if (!TextUtils.isEmpty(token)) {
                params.put("token", "" + token);
            }

            if(!TextUtils.isEmpty(unionUserId)){
                params.put("unionUserId",unionUserId);
            }

            if (!TextUtils.isEmpty(sid)) {
                params.put("sid", "" + sid);
            }

            params.put("deviceId", DeviceInfo2.getDeviceId(context));
            params.put("phoneType", DeviceInfo2.getPhoneType());
            params.put("phoneSystem", "A");
            params.put("phoneVersion", DeviceInfo2.getPhoneVersion());
            params.put("appVersion", LoanMarketManager.getInstance().getCity());

            params.put("appName", LoanMarketManager.getInstance().getEducation());
            params.put("appChannel", LoanMarketManager.getInstance().getOccupation());
            params.put("location", LoanMarketManager.getInstance().getIncome());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建头部  signK 和版本号 _nversion
     *
     * @param params 需要签名的公共参数
     * @return 返回map
     */
    public static Map<String, String> buildSignHeaders(Map<String, String> params) {
        // Returns a new map and only reads params. If signing throws, _nsign is missing but
        // _nversion is still set to default, so the result always holds at least that header.
        Map<String, String> signMap = new HashMap<>();
        try {
            String signK = SignUtils.signParams(params, "UTF-8");
            signMap.put("_nsign", signK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        signMap.put("_nversion", "default");
        return signMap;
    }

}
