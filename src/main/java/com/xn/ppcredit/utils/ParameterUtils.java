/*
 * Holds the endpoint and page addresses the app requests or opens, and builds the common parameter
 * map sent with requests. Most API addresses are SERVER_BASE plus a path, so changing SERVER_BASE
 * moves them all, while the rest are written out in full. getNewOkhttpParams returns a new map on
 * every call, so a caller can add its own entries without affecting any other caller.
 */
package com.xn.ppcredit.utils;

import android.os.Build;

import java.util.Date;
import java.util.HashMap;

/**
 * 描述:请求参数的生成器 例如 公参
 */
public class ParameterUtils {
    public static final boolean OPEN_MOCK = false;
    /**
     * This is the base for every constant that concatenates SERVER_BASE. Constants written as full
     * addresses do not follow it.
     */
    public static final String SERVER_BASE = "https://api.loan-api.example/";
    public static final String HOME_URL = SERVER_BASE + "mfabric/cspadve/h5/fast_supermarket/new_index.json";
    public static final String GET_HOME_FLOAT_URL = SERVER_BASE + "/mfabric/cspadve/adve/h5/queryMultipleBannerList.json";
    /**
     * These two are written in full and do not use SERVER_BASE.
     */
    public static final String GET_YI_BAO ="https://testapi.wallet-app.example/wallet/app/partner/infoList.do";
    public static final String CHEAT_SPECIAL ="https://testapi.wallet-app.example/wallet/app/partner/auditingIndex.do";

    //资讯内容URL
    public static final String CHEAT_NEWS = SERVER_BASE + "minfo/csinfo/article/queryPage.json";
    public static final String NEWAS_DETAIL = "https://bnd.installment.example/xdy/articleDetail_yq.html#/";

    // 过度的H5
    public static final String DEFAULT_NEWS = "https://www.credit-portal.example/h5/activities_2018/20180104_creditcard/#/detail/441/16/undefined?appId=your_app_id";
    public static final String DEFAULT_NEWS_1 = "https://www.credit-portal.example/h5/activities_2018/20180104_creditcard/#/detail/480/16/undefined?appId=your_app_id";
    public static final String DEFAULT_NEWS_2 = "https://www.credit-portal.example/h5/activities_2018/20180104_creditcard/#/detail/329/16/undefined?appId=your_app_id";

    //登录登出
    public static final String GET_SLIDE_CODE= SERVER_BASE + "base-user-gateway/auth/getSlideCode.do";
    public static final String GET_LOGIN_SMS= SERVER_BASE + "base-user-gateway/v2/login/sms";
    public static final String GET_LOGIN_V2= SERVER_BASE + "base-user-gateway/v2/login";
    public static final String GET_LOGIN_V2_OUT= SERVER_BASE + "base-user-gateway/logout";

    public static final String PRIVATE_AGREEMENT_URL = "https://www.credit-portal.example/agreement/app_yinsi.html?appName=示例应用";

    //跳转h5
    public static final String CARD_DETAIL_H5 = "https://rshtml.loan-api.example/";
    public static final String GET_CARD_DETAIL_H5 = "https://rshtml.loan-api.example/wxCreditCard/detail/";
    public static final String GET_IS_OPEN_CHEATER = SERVER_BASE+"/card-business/assessment/isOPenCheater";
    public static final String GET_USER_ID = SERVER_BASE+"/card-business/assessment/getUserInfo";
    public static final String LOAN_REFUSE_REASON="https://html.loan-api.example/html/wanghei/index.html?channel=your_channel&appId=your_app_id";

    //我的信息
    public static final String H5_LOAD_SERVER = "https://www.wallet-site.example/your_app_id/user.html";

    //卡片推荐h5
    public static final String CARD_SALE="https://www.credit-portal.example/h5/activities_2018/20180717_creadit_calculator/#/?ref=your_app_id&appId=your_app_id";
    //房贷h5
    public static final String FANG_DAI="https://m.credit-portal.example/calculator/ershoufang?appId=your_app_id";
    //车贷h5
    public static final String CHE_DAI="https://m.credit-portal.example/calculator/chedai?appId=your_app_id";
    //贷款计算器h5
    public static final String CALCULATOR="https://www.credit-portal.example/h5/activities_2018/20180709_loan_calculator/#/?ref=your_app_id&appId=your_app_id";


    /**
     * Device and app facts are read at call time from Build and EquipmentInfUtils, so nothing is
     * cached between calls.
     */
    public static HashMap<String,Object> getNewOkhttpParams(){
        HashMap<String,Object> params = new HashMap<>();
        // Spaces are stripped from the model name, so a model called "Model X 2" is sent as
        // "ModelX2".
        params.put("phoneType",getPhoneType().replaceAll(" ",""));
        // Fixed literal, the same on every call.
        params.put("phoneSystem", "A");
        params.put("phoneVersion", Build.VERSION.RELEASE);
        params.put("version", EquipmentInfUtils.getVersionName());
        params.put("appChannel", EquipmentInfUtils.getAppMetaData());
        // Milliseconds since the epoch as a Long, taken when the map is built rather than when the
        // request is sent.
        params.put("currentTime", new Date().getTime());
        return params;
    }

    /**
     * Build.MODEL is the raw model name with its spaces; only the parameter map strips them.
     */
    public static String getPhoneType(){
        return Build.MODEL;
    }
}
