/*
 * Asks the backend whether the assessment feature is open and reports the answer as a
 * CheatSwitchBean through CheatSwitchListener. The loading view is shown for every call and
 * dismissed on every response callback. The server-error, HTTP-error and no-network paths call the
 * listener with null. A non-success envelope in transferSuccess calls nothing, so the caller hears
 * nothing in that case.
 */
package com.xn.ppcredit.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.xn.ppcredit.model.CheatSwitchBean;
import com.xn.ppcredit.model.ResultNewBean;
import com.xn.ppcredit.utils.LoadingUtils;

import java.util.HashMap;

/**
 * Presenter：处理"测评是否开启"数据的加载逻辑。
 * 单一职责：只负责"是否开启测评"，不关心弹框 UI。
 * 通过回调将开关状态传递给调用方决定如何展示。
 */
public class CheatSwitchLoader {

    private Context context;

    public CheatSwitchLoader(Context context) {
        this.context = context;
    }

    /**
     * 判断是否开启测评并回调结果
     *
     * @param listener 结果回调
     */
    public void loadCheatSwitch(final CheatSwitchListener listener) {
        LoadingUtils.getInstance().showLoadingView();
        // The parameter map is empty, so the request carries no fields of its own.
        HashMap<String, Object> map = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.gateway.example//card-business/assessment/isOPenCheater", map, null, true, 2, "from", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String response) {
                super.transferSuccess(url, response);
                ResultNewBean resultBean = JSON.parseObject(response, ResultNewBean.class);
                if (resultBean.getResult().isSuccess()) {
                    // The data field is a JSON object string decoded straight into
                    // CheatSwitchBean. The listener may receive a null bean if data is null.
                    CheatSwitchBean switchBean = JSON.parseObject(resultBean.getData(), CheatSwitchBean.class);
                    // 回调结果给调用方
                    listener.onCheatSwitch(switchBean);
                }
                // This is reached on both success and non-success envelopes, after any listener
                // call.
                LoadingUtils.getInstance().dismissLoadingView();
            }

            @Override
            public void success(String url, String data) {
                super.success(url, data);
            }

            @Override
            public void errorData(String url, String code, String msg) {
                super.errorData(url, code, msg);
                // Null tells the caller that the server returned an error payload. The listener
                // runs before the loading view is dismissed, so anything it shows appears while
                // the view is still up.
                listener.onCheatSwitch(null);
                LoadingUtils.getInstance().dismissLoadingView();
            }

            @Override
            public void error(String url, int statusCode) {
                super.error(url, statusCode);
                // 请求失败时回调 null
                listener.onCheatSwitch(null);
                LoadingUtils.getInstance().dismissLoadingView();
            }

            @Override
            public void noNetwork(String url) {
                super.noNetwork(url);
                listener.onCheatSwitch(null);
                LoadingUtils.getInstance().dismissLoadingView();
            }
        });
    }

    /**
     * 测评开关状态回调
     */
    public interface CheatSwitchListener {
        /**
         * @param switchBean 测评开关数据，为 null 表示请求失败
         */
        void onCheatSwitch(CheatSwitchBean switchBean);
    }
}
