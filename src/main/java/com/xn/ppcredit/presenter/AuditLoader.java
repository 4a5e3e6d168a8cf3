/*
 * Loads the audit list for one user and hands it to the caller. loadAudit shows the shared loading
 * view and sends a request through the RequestUtils singleton. When the response envelope reports
 * success, the data payload is parsed into CheatSpecialBean items and passed to AuditListener.
 * Each response callback of the anonymous listener dismisses the loading view, so one call shows
 * the view once and dismisses it once.
 */
package com.xn.ppcredit.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.xn.ppcredit.model.CheatSpecialBean;
import com.xn.ppcredit.model.ResultNewBean;
import com.xn.ppcredit.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter：处理审核列表数据的加载逻辑。
 * 单一职责：只负责"加载审核列表"，不涉及 RecyclerView 适配器更新。
 * 通过回调将数据传递给调用方更新 UI。
 */
public class AuditLoader {
    private Context context;

    public AuditLoader(Context context) {
        this.context = context;
    }

    /**
     * 加载审核列表
     *
     * @param listener 数据回调
     */
    public void loadAudit(final AuditListener listener,String userId) {
        // The loading view is shown on every call. Failure callbacks dismiss it; transferSuccess
        // dismisses it whether or not the result succeeds.
        LoadingUtils.getInstance().showLoadingView();
        HashMap<String, Object> map = new HashMap<>();
        map.put(userId,userId);
        RequestUtils.getInstance().requestData("https://testapi.service.example/svc/app/home/auditingIndex.do", map, null, true, 2, "from", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String response) {
                super.transferSuccess(url, response);
                // The response is parsed into the ResultNewBean envelope first. Its result flag
                // decides whether the data field is decoded. A non-success result skips the
                // listener but still reaches the dismiss below.
                ResultNewBean resultBean = JSON.parseObject(response, ResultNewBean.class);
                if (resultBean.getResult().isSuccess()) {
                    // The data field is parsed as a JSON array of CheatSpecialBean, and the cast
                    // to ArrayList matches the AuditListener signature.
                    ArrayList<CheatSpecialBean> cheatList = (ArrayList<CheatSpecialBean>) JSONArray.parseArray(resultBean.getData(), CheatSpecialBean.class);
                    // 回调数据给调用方，由调用方触发适配器更新
                    listener.onAuditLoaded(cheatList);
                }
                // This runs after the listener on success and also on a non-success result, so the
                // view closes whether or not data was delivered.
                LoadingUtils.getInstance().dismissLoadingView();
            }

            // The server-error, HTTP-error and no-network paths each call the base handler and
            // then only dismiss the loading view. The listener is not called on any of them, so
            // the caller gets no notice of the failure.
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
     * 审核数据回调
     */
    public interface AuditListener {
        /**
         * 审核列表加载成功
         *
         * @param cheatList 审核数据
         */
        void onAuditLoaded(ArrayList<CheatSpecialBean> cheatList);
    }
}
