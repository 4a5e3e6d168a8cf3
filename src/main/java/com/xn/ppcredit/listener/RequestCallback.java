package com.xn.ppcredit.listener;

/**
 * 请求回调<br>
 */
public abstract class RequestCallback {
    /**
     * 请求成功
     */
    public void onSuccess(String url, String data) {
    }

    /**
     * 后台返回错误数据
     *
     * @param url
     * @param code
     * @param msg
     */
    public void onErrorData(String url, String code, String msg) {

    }

    /**
     * 请求返回原始数据
     *
     * @param url
     * @param response
     */
    public void onTransferSuccess(String url, String response) {
    }

    /**
     * 请求失败
     *
     * @param code
     */
    public void onError(int code) {
    }

    /**
     * 请求失败
     *
     * @param message
     */
    public void onFailure(String message) {
    }

    /**
     * 无网络
     *
     * @param message
     */
    public void onNoNetwork(String message) {

    }
}
