package com.zenlenix.baselibrary.common.request;

/**
 * Every callback is an empty default, so a subclass overrides only the ones it needs. startRequest
 * can fire twice for one request: once from requestData and again from the callback's onBefore.
 */
public abstract class AbRequestResultListener {

    /**
     * 开始时
     *
     * @param url
     */
    public void startRequest(String url) {

    }

    /**
     * 完成时
     *
     * @param url
     */
    public void endRequest(String url) {

    }

    /**
     * 链接请求数据成功未解析之前
     *
     * @param url
     * @param urlData
     */
    public void transferSuccess(String url, String urlData) {

    }

    /**
     * 链接请求数据解析成功
     *
     * @param url
     */
    public void success(String url) {

    }

    /**
     * 链接请求数据解析成功 有数据返回
     *
     * @param url
     * @param urlData
     */
    public void success(String url, String urlData) {

    }

    /**
     * 链接请求数据解析失败
     *
     * @param url
     * @param message
     * @param code
     */

    public void errorData(String url, String message, String code) {

    }

    /**
     * 链接请求错误
     *
     * @param url
     * @param errorCode
     */

    public void error(String url, int errorCode) {

    }

    /**
     * 没有网络显示空数据
     */
    public void noNetwork(String url) {

    }
}
