/*
 * Loads the information list and passes it to InfoListener as HealthDataList items. The loading
 * view is shown on every call whatever showLoading holds. The server-error, HTTP-error and
 * no-network callbacks only dismiss it, without notifying the listener.
 */
package com.xn.ppcredit.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.xn.ppcredit.model.HealthDataList;
import com.xn.ppcredit.model.ResultNewBean;
import com.xn.ppcredit.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter：处理资讯列表数据的加载逻辑。
 * 通过回调将数据传递给调用方更新 UI。
 */
public class InfoLoader {

    private Activity activity;

    public InfoLoader(Activity activity) {
        this.activity = activity;
    }


    /**
     * 加载资讯列表
     *
     * @param showLoading 未使用，加载弹窗总会显示
     * @param listener    数据回调
     */
    public void loadInfoList(boolean showLoading, final InfoListener listener) {
        LoadingUtils.getInstance().showLoadingView();

        HashMap<String, Object> map = new HashMap<>();
        // The parameter map is empty, so the request carries no fields of its own.
        RequestUtils.getInstance().requestData("https://testapi.service.example/svc/app/home/infoList.do", map, null, true, 2, "from", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String response) {
                super.transferSuccess(url, response);
                // The envelope is parsed first, and the data field is decoded as a JSON array only
                // when the result reports success.
                ResultNewBean resultBean = JSON.parseObject(response, ResultNewBean.class);
                if (resultBean.getResult().isSuccess()) {
                    // The cast to ArrayList matches the InfoListener signature.
                    ArrayList<HealthDataList> infoList = (ArrayList<HealthDataList>) JSONArray.parseArray(resultBean.getData(), HealthDataList.class);
                    // 回调数据给调用方
                    listener.onInfoLoaded(infoList);
                    // The dismiss runs after the listener returns, so the loading view stays up
                    // while the caller updates its list.
                    LoadingUtils.getInstance().dismissLoadingView();
                }
            }

            @Override
            public void success(String url, String data) {
                super.success(url, data);
            }

            // The failure paths only dismiss the loading view. The listener is not called on any
            // of them, so the caller cannot tell a failure from a load still in progress.
            @Override
            public void errorData(String url, String code, String msg) {
                super.errorData(url, code, msg);
                LoadingUtils.getInstance().dismissLoadingView();
            }

            @Override
            public void error(String url, int statusCode) {
                super.error(url, statusCode);
                LoadingUtils.getInstance().dismissLoadingView();
            }

            @Override
            public void noNetwork(String url) {
                super.noNetwork(url);
                LoadingUtils.getInstance().dismissLoadingView();
            }
        });


    }

    /**
     * 资讯数据回调
     */
    public interface InfoListener {
        /**
         * 资讯列表加载成功
         *
         * @param infoList 资讯数据
         */
        void onInfoLoaded(ArrayList<HealthDataList> infoList);
    }
}
