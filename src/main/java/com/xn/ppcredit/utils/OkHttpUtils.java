/*
 * Sends one request through the shared RequestUtils and turns its lifecycle events into calls on a
 * RequestCallback, while also driving the global loading view and the error toasts. A response
 * body is first checked by substring, then parsed into a RequestDataBean and routed by its result
 * status to onSuccess, onFailure or onErrorData. On every successful transfer, onTransferSuccess
 * receives the raw body first, whether or not the body is parsed afterwards.
 */
package com.xn.ppcredit.utils;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.zenlenix.xnnetworklibrary.net.NetUtils;
import com.xn.ppcredit.listener.RequestCallback;
import com.xn.ppcredit.model.RequestDataBean;
import com.zh.common.utils.AppUtils;
import com.zh.common.utils.JsonUtils;
import com.zh.common.utils.LogUtils;
import com.zh.common.utils.StringUtils;

import java.util.HashMap;

/**
 * 描述:请求String数据
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    /**
     * Lazily created singleton. It holds no state of its own, so every caller shares it.
     */
    public static OkHttpUtils getInstance() {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils();
            }
        }
        return instance;
    }

    /**
     * 请求公共头参数json格式
     *
     * @param lurl     不包括？号的地址连接
     * @param param    请求参数
     * @param tag      请求标记
     * @param isLoding 是否显示加载层
     * @param listener 请求结果回调
     */
    public void getDataPath(String lurl, HashMap<String, Object> param, int tag, boolean isLoding, RequestCallback listener) {
        // The loading view is shown on start only when isLoding is true. It is dismissed on every
        // outcome of the request.
        RequestUtils.getInstance().requestData(lurl, param, null, true, tag, "from", new AbRequestResultListener() {
            @Override
            public void noNetwork(String url) {
                super.noNetwork(url);
                LoadingUtils.getInstance().dismissLoadingView();
                listener.onNoNetwork(url);
            }

            @Override
            public void startRequest(String url) {
                super.startRequest(url);
                if (isLoding) {
                    LoadingUtils.getInstance().showLoadingView();
                }
            }

            @Override
            public void endRequest(String url) {
                super.endRequest(url);
                LoadingUtils.getInstance().dismissLoadingView();
            }

            @Override
            public void error(String url, int status) {
                super.error(url, status);
                LoadingUtils.getInstance().dismissLoadingView();
                listener.onError(status);
            }

            @Override
            public void errorData(String url, String errorMessage, String errorCode) {
                // The loading view goes at endRequest, which follows.
                super.errorData(url, errorMessage, errorCode);
                listener.onErrorData(url, errorMessage, errorCode);
            }

            @Override
            public void transferSuccess(String url, String resData) {
                super.transferSuccess(url, resData);
                // Millisecond timestamps are logged around the parsing so the time spent between
                // these steps can be compared.
                LogUtils.print("请求获取原始数据时间",System.currentTimeMillis()+"");
                LogUtils.print("请求接口返回的数据：" + url+"\n"+ JsonUtils.format(resData));

                // This is a plain substring test on the raw text. A body such as {"code":1}
                // contains neither word and goes to the else branch, while any body with result or
                // data anywhere in it, even inside a value, is parsed.
                if(resData.contains("result")||resData.contains("data")){
                    listener.onTransferSuccess(url, resData);
                    RequestDataBean result;
                    // Any parse exception becomes a null result, so malformed JSON ends in
                    // onFailure instead of escaping the callback.
                    try {
                        result = JSON.parseObject(resData, RequestDataBean.class);
                    } catch (Exception e) {
                        result = null;
                    }
                    LogUtils.print("对原始数据处理的时间",System.currentTimeMillis()+"");
                    // An unparsable or null body, or a null status, is logged and the listener gets
                    // onFailure.
                    if (result == null) {
                        LogUtils.log("请求", AppUtils.isDebug() ? "请求数据为空" : "服务器繁忙，请稍后再试");
                        listener.onFailure(url);
                    } else if (result.getResult() == null) {
                        LogUtils.log("请求", AppUtils.isDebug() ? "请求数据状态为空" : "服务器繁忙，请稍后再试");
                        listener.onFailure(url);
                    } else if (result.getResult().isSuccess()) {
                        // A successful status with no data still counts as a failure to the
                        // caller.
                        if (result.getData() == null) {
                            listener.onFailure(url);
                        } else {
                            // The loading view is closed here right after onSuccess, as well as at
                            // endRequest.
                            listener.onSuccess(url, result.getData());
                            LogUtils.print("data数据返回到view层的时间",System.currentTimeMillis()+"");
                            LoadingUtils.getInstance().dismissLoadingView();
                        }
                    } else {
                        // A failure with a message toasts unless the URL matches the network
                        // filter, then calls onErrorData. A failure without a message toasts a
                        // generic text and also calls onErrorData.
                        if (!StringUtils.isEmpty(result.getResult().getMessage())) {
                            // matchesFilter decides for each URL whether the toast is suppressed.
                            // onErrorData is called either way.
                            if (!NetUtils.matchesFilter(url)) { //url 不过滤掉
                                FollowIosToast.myToastWithImg(result.getResult().getMessage(), FollowIosToast.INF);
                            }
                            listener.onErrorData(url, result.getResult().getMessage(), result.getResult().getErrorCode());
                        } else {
                            if (!NetUtils.matchesFilter(url)) {
                                // Debug builds show a toast saying the message is missing, and
                                // release builds show a generic busy text. The SERVER_ERROR type
                                // gives the network icon.
                                FollowIosToast.myToastWithImg(AppUtils.isDebug() ? "请求数据失败，服务器未返回message失败信息" : "服务器繁忙，请稍后再试", FollowIosToast.SERVER_ERROR);
                            }
                            // Here getMessage is null or empty, so the callback receives that
                            // empty message together with the error code.
                            listener.onErrorData(url, result.getResult().getMessage(), result.getResult().getErrorCode());
                        }
                    }
                }else{
                    // Bodies without either word skip parsing and get only the raw-body callback.
                    listener.onTransferSuccess(url, resData);
                }
            }
        });
    }

}
