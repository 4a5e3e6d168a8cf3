/*
 * Fetches the first page of news articles for one fixed category and delivers them through
 * CheatNewsListener. The loading view is shown only when isRefresh is true. transferSuccess,
 * errorData, error and noNetwork all dismiss it regardless of that flag. On a successful envelope
 * the data string is unwrapped twice, through pageBean and then resultObj, before the inner array
 * is parsed into CheatNewsBean items.
 */
package com.xn.ppcredit.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.xn.ppcredit.model.CheatNewsBean;
import com.xn.ppcredit.model.ResultNewBean;
import com.xn.ppcredit.utils.LoadingUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter：处理动态列表数据的加载逻辑。
 * 单一职责：只负责"加载动态列表"，不涉及 RecyclerView 适配器更新。
 * 通过回调将数据传递给调用方更新 UI。
 */
public class CheatNewsLoader {
    private Activity activity;

    public CheatNewsLoader(Activity activity){
        this.activity=activity;
    }
    /**
     * 加载动态列表
     *
     * @param isRefresh 是否需要显示加载弹窗
     * @param listener  数据回调
     */
    public void loadCheatNews(final boolean isRefresh, final CheatNewsListener listener) {
        //需要刷新的话 显示弹窗
        if(isRefresh) {
            LoadingUtils.getInstance().showLoadingView();
        }
        HashMap<String, Object> map = new HashMap<>();
        // Page index 0 and page size 15 are fixed, so each call asks for only the first 15
        // articles. The method has no parameter for requesting later pages.
        map.put("pageIndex", 0);
        map.put("pageSize", 15);
        // This fixed category id is sent as-is with every request.
        map.put("classify", "AC2018062014025292290000056691");
        RequestUtils.getInstance().requestData("https://api.gateway.example/minfo/csinfo/article/queryPage.json", map, null, true, 2, "from", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String response) {
                super.transferSuccess(url, response);
                ResultNewBean resultBean = JSON.parseObject(response, ResultNewBean.class);
                if (resultBean.getResult().isSuccess()) {
                    try {
                        // org.json is used for the nested unwrapping: data must contain pageBean,
                        // which in turn must contain resultObj. getString throws JSONException
                        // when a key is absent, and the catch below handles it.
                        String data = new JSONObject(resultBean.getData()).getString("pageBean");
                        String newsData = new JSONObject(data).getString("resultObj");
                        // An empty resultObj string means nothing is parsed and the listener is
                        // not called, so the caller keeps its previous items.
                        if (!TextUtils.isEmpty(newsData)) {
                            List<CheatNewsBean> newsList = JSONArray.parseArray(newsData, CheatNewsBean.class);
                            // 回调数据给调用方，由调用方触发适配器更新
                            listener.onCheatNews(newsList);
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed. The listener is skipped, but the
                        // dismiss below still runs.
                        e.printStackTrace();
                    }
                }
                LoadingUtils.getInstance().dismissLoadingView();
            }

            // success adds nothing beyond the base handler. All data handling happens in
            // transferSuccess.
            @Override
            public void success(String url, String data) {
                super.success(url, data);
            }

            // The failure paths only close the loading view and never notify the listener. To the
            // caller, a failed request and an empty resultObj look the same.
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
     * 动态数据回调
     */
    public interface CheatNewsListener {
        /**
         * 动态加载成功
         *
         * @param newsList 动态数据列表
         */
        void onCheatNews(List<CheatNewsBean> newsList);
    }
}
