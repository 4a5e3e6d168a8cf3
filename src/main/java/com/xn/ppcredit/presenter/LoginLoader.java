/*
 * Handles the network steps of login. loadSlideCode fetches slide-captcha data for the caller.
 * loginWithSms posts an SMS login, stores the returned token and phone, and then chains into
 * loadUserInfo. loadUserInfo hands the token to RequestSetData before its request. On success it
 * stores the user id in SPUtils, UaManager, Bugtags and RequestSetData, then calls
 * LoginSuccessListener and configures LoanMarketManager. LoginSuccessListener fires only after
 * both requests succeed; no failure along the chain reaches it.
 */
package com.xn.ppcredit.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.bugtags.library.Bugtags;
import com.xn.ppcredit.common.BaiduLocationListener;
import com.xn.ppcredit.model.LocationBean;
import com.xn.ppcredit.model.NewResultBean;
import com.xn.ppcredit.model.ResultNewBean;
import com.xn.ppcredit.model.SlideCodeBean;
import com.xn.ppcredit.model.UserInfoBean;
import com.xn.ppcredit.utils.EquipmentInfUtils;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.LoadingUtils;
import com.xn.ppcredit.utils.SPUtils;
import com.lanmevel.config.ConfigManager;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.uamodule.UaManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter：处理登录相关的网络请求逻辑。
 * 单一职责：只负责"拉取滑块验证码"和"执行登录+拉取用户信息"。
 */
public class LoginLoader {

    /**
     * This field is set at construction, but loginWithSms and loadUserInfo take their own Activity
     * parameter, which shadows it inside those methods.
     */
    private Activity activity;

    public LoginLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拉取滑块验证码
     *
     * @param isloaduser    为 true 时不清除动画
     * @param slideCodeView 验证码刷新按钮（用于 clearAnimation）
     * @param listener      数据回调
     */
    public void loadSlideCode(final boolean isloaduser,final ImageView slideCodeView, final SlideCodeListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/auth/getSlideCode.do", map, true, new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String response) {
                super.transferSuccess(url, response);
                // JSONArray inherits parseObject from fastjson's JSON class, so this is the same
                // envelope parse used by the other loaders.
                ResultNewBean resultBean = JSONArray.parseObject(response, ResultNewBean.class);
                if (resultBean.getResult().isSuccess()) {
                        // A success result with null data skips the listener, so the caller
                        // receives no captcha in that case.
                        if (resultBean.getData() != null) {
                            SlideCodeBean codeBean = JSON.parseObject(resultBean.getData(), SlideCodeBean.class);
                            // 回调数据给调用方
                            listener.onSlideCode(codeBean);
                        }
                    }
                // Every outcome clears the refresh button's animation unless isloaduser is true.
                // With isloaduser true, slideCodeView is not touched on any path.
                if(!isloaduser){
                    slideCodeView.clearAnimation();
                }
            }

            @Override
            public void success(String url, String data) {
                super.success(url, data);
            }
            @Override
            public void errorData(String url, String code, String msg) {
                super.errorData(url, code, msg);
                if(!isloaduser) {
                    slideCodeView.clearAnimation();
                }
            }

            @Override
            public void error(String url, int statusCode) {
                super.error(url, statusCode);
                if(!isloaduser) {
                    slideCodeView.clearAnimation();
                }
            }

            @Override
            public void noNetwork(String url) {
                super.noNetwork(url);
                if(!isloaduser) {
                    slideCodeView.clearAnimation();
                }
            }
        });
    }

    /**
     * 短信验证码登录
     *
     * @param phone     手机号（用于保存）
     * @param mobile    手机号（请求参数）
     * @param smsCode   短信验证码
     * @param smsSerial 短信流水号
     * @param listener  登录成功回调
     */
    public void loginWithSms(final Activity activity, final String phone, String mobile, String smsCode, String smsSerial, final LoginSuccessListener listener) {
        // The loading view shown here is dismissed in endRequest, and transferSuccess also
        // dismisses it on most of its paths, so dismiss can run twice for one request.
        LoadingUtils.getInstance().showLoadingView();
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginType", "MOBILE");
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("smsSerialNo", smsSerial);
        map.put("keyVersion", ConfigManager.getInstance(activity).getRsaVersion());

        RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/v2/login", map, true, new AbRequestResultListener() {
            @Override
            public void startRequest(String url) {
                super.startRequest(url);
            }

            @Override
            public void transferSuccess(String url, String response) {
                super.transferSuccess(url, response);
                // 响应中含有 token，不写入日志
                Log.e("goToLoginV2", "goToLoginV2: response received");
                // NewResultBean keeps its success flag and message on the bean itself, unlike the
                // ResultNewBean envelope, which nests them under getResult.
                NewResultBean resultBean = JSONArray.parseObject(response, NewResultBean.class);
                if (resultBean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(resultBean.getData());
                        // getString throws JSONException when token is absent, so a missing key
                        // lands in the catch rather than failing the empty check. Only a present,
                        // non-empty token is stored.
                        if (!TextUtils.isEmpty(object.getString("token"))) {
                            String token = object.getString("token");
                            // The token and phone are persisted before user info is requested, so
                            // they stay stored even if loadUserInfo later fails.
                            SPUtils.put("union_token", token);
                            SPUtils.put("app_user_phone", phone);
                            // loadUserInfo starts a second request. The dismiss below still runs
                            // in this callback afterwards, and loadUserInfo shows no loading view
                            // of its own.
                            loadUserInfo(activity, token, phone, listener);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (resultBean == null) {
                        return;
                    }
                        // A non-success response shows the server message as a toast and does not
                        // call the listener.
                        FollowIosToast.myToast("" + resultBean.getMessage());

                }
                LoadingUtils.getInstance().dismissLoadingView();
            }

            @Override
            public void endRequest(String url) {
                super.endRequest(url);
                // Every outcome ends here, failures included.
                LoadingUtils.getInstance().dismissLoadingView();
            }
        });
    }

    /**
     * 登录成功后拉取用户信息
     */
    private void loadUserInfo(final Activity activity, final String token, final String phone, final LoginSuccessListener listener) {
        HashMap<String, Object> uMap = new HashMap<>();
        uMap.put("token", token);
        uMap.put("app", "ddxyk");
        // The token is handed to RequestSetData before the user-info request is issued, so it
        // stays set even if this request fails.
        RequestSetData.getInstance(activity).setToken(token);
        RequestUtils.getInstance().requestData("https://api.gateway.example//card-business/assessment/getUserInfo", uMap, null, true, 2, "from", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String response) {
                super.transferSuccess(url, response);
                Log.e("getUserIdgetUserId", "getUserId:" + response);
                ResultNewBean userResultBean = JSONArray.parseObject(response, ResultNewBean.class);
                // Unlike loginWithSms, this response uses the ResultNewBean envelope, with its
                // success flag nested under getResult.
                if (userResultBean.getResult().isSuccess()) {
                    try {
                        // Any exception from parsing or from the calls inside this block,
                        // including the listener itself, is swallowed by the catch below. Values
                        // stored before the failing call stay in place.
                        UserInfoBean userInfoBean = JSON.parseObject(userResultBean.getData(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            // 保存用户信息
                            String userId = userInfoBean.getUserId();
                            // The same user id is stored under two SPUtils keys.
                            SPUtils.put("app_user_id", userId);
                            SPUtils.put("union_user_id", userId);
                            UaManager.getInstance().setUserId(userId);
                            UaManager.getInstance().setUserTel(phone);
                            Bugtags.setUserData("phone", phone);
                            Bugtags.setUserData("userId", userId);
                            // The user id reaches RequestSetData only here, after both login and
                            // user info have succeeded.
                            RequestSetData.getInstance(activity).setUserId(userId);

                            // 回调登录成功
                            listener.loginSucess();

                            // 设置 LoanMarketManager 信息
                            LocationBean locationBean = BaiduLocationListener.loadSavedLocation();
                            // LoanMarketManager is configured after the listener returns, so
                            // anything loginSucess does runs before this setup. A null saved
                            // location falls back to the fixed city string.
                            LoanMarketManager.getInstance().setEducation("ddxyk")
                                    .setOccupation(EquipmentInfUtils.getAppMetaData())
                                    .setCity(EquipmentInfUtils.getVersionName())
                                    .setIncome(locationBean == null ? "杭州市" : locationBean.getCity())
                                    .setProductId(userId)
                                    .setIdCard(userId)
                                    .setUserName(token)
                                    .setPhone(phone);
                        }
                    } catch (Exception e) {
                        // 忽略解析异常
                    }
                }
            }

            @Override
            public void success(String url, String data) {
                super.success(url, data);
            }

            // The failure callbacks only defer to the base handler. The token and phone saved by
            // loginWithSms remain, the user id is never stored, and the listener is not called.
            @Override
            public void errorData(String url, String code, String msg) {
                super.errorData(url, code, msg);
            }

            @Override
            public void error(String url, int statusCode) {
                super.error(url, statusCode);
            }

            @Override
            public void noNetwork(String url) {
                super.noNetwork(url);
            }
        });
    }

    /**
     * 滑块验证码数据回调
     */
    public interface SlideCodeListener {
        /**
         * Called only when the result reports success and its data is not null.
         */
        void onSlideCode(SlideCodeBean bean);
    }

    /**
     * 登录成功回调
     */
    public interface LoginSuccessListener {
        /**
         * Called once the user info has been parsed and the user id stored, before
         * LoanMarketManager is configured.
         */
        void loginSucess();
    }
}
