package com.xn.ppcredit.callback;

/**
 * 空实现的回调基类，子类按需重写
 */
public abstract class ViewCallback {
    /**
     * 开始
     */
    public void onStart() {

    }

    /**
     * 结束
     */
    public void onFinish() {
    }
}
