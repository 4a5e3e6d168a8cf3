package com.zenlenix.baselibrary.common.request;

/**
 * Called only when the response body reports isSuccess false, after errorData and the toast.
 */
public interface RequestInterceptListener {

    /**
     * 拦截相关的code
     *
     * @param code    code状态码
     * @param message 信息
     * @param url     请求的方法
     */
    void interceptCode(String url, String message, String code);
}
