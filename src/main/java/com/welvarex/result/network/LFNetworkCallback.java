package com.welvarex.result.network;

/**
 * Only completed() must be implemented. failed() does nothing unless overridden, so errors are
 * silently dropped.
 */
public abstract class LFNetworkCallback{
    /**
     * 服务返回成功时调用，此时应该处理响应数据
     *
     * @param response 服务返回的响应数据
     */
    public abstract void completed(String response);

    /**
     * 服务返回失败时调用
     *
     * @param returnCode    错误码
     * @param errorMessage  错误信息
     */
    public void failed(int returnCode, String errorMessage){
    }
}
