package com.zenlenix.baselibrary.common.request;

/**
 * 配置操作
 */

public class ConstantUtils {
    /**
     * 关于网络连接
     */
    public static final String singKey                   = "YOUR_SIGN_KEY";


}
