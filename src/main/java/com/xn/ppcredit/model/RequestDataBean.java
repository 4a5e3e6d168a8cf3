package com.xn.ppcredit.model;

/**
 * The same envelope as ResultNewBean, as OkHttpUtils reads it.
 */
public class RequestDataBean extends ResultNewBean {
}
