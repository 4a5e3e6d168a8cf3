package com.sybetro.pubmodle.utils;

/**
 * The library's single reused toast (com.galsanex.treefinancetools.ToastUtils) under this
 * module's name: its showToast methods are inherited.
 */
public class ToastUtils extends com.galsanex.treefinancetools.ToastUtils {
}
