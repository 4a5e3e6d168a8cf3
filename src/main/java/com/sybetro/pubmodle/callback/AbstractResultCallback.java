/*
 * Abstract callback base whose single method receives one untyped result object.
 */
package com.sybetro.pubmodle.callback;

public abstract class AbstractResultCallback {

	/** 返回带参数的回调,有几个参数自己定义,在自己逻辑中使用 **/
	public abstract void onResult(Object result);

}
