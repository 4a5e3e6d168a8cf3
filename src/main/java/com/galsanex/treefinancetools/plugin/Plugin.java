package com.galsanex.treefinancetools.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.galsanex.treefinancetools.webview.BaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin基类，Plugin的主要实现交互逻辑。
 */
public class Plugin {

    /**
     * 操作类名称
     */
    private String serviceName;

    /**
     * 宿主Activity的接口实现类
     */
    public PluginListener pluginContext;

    /**
     * 调用JavaScript的接口实现类
     */
    public BaseWebView callbackSender;

    /**
     * 初始化方法
     * @param serviceName 服务名称
     * @param webView 供Plugin调用JavaScript代码
     * @param pluginContext 供Plugin操作宿主Activity
     */
    public final void initialize(
            final String serviceName,
            final BaseWebView webView,
            PluginListener pluginContext){

        // The fields are set before onAttach and onInit so both can use them.
        this.serviceName = serviceName;
        this.callbackSender = webView;
        this.pluginContext = pluginContext;
        // onAttach always runs before onInit.
        this.onAttach(pluginContext , webView);
        onInit();
    }

    /**
     * Override this for preparation work. It runs at the end of every initialize call.
     */
    protected void onInit(){
        //初始化方法，在某些Plugin需要预加载做一些准备工作
    }

    /**
     * 获取操作类名称
     * @return
     */
    public String getServiceName() {
        // Null until initialize has run.
        return serviceName;
    }

    /**
     * 执行操作命令
     * @param action 动作标识
     * @param data 请求的数据，JSON格式的字符串
     * @param callbackContext 数据返回Plugin类
     * @return Whether the action was valid.
     * @throws JSONException 如果data不是合法的JSON
     */
    public boolean execute(String action, String data, PluginCallback callbackContext) throws JSONException {
        // data must be a JSON object string. A parse error throws JSONException, which the manager
        // answers with code 40002.
        return execute(action, new JSONObject(data), callbackContext);
    }


    /**
     * 执行操作命令
     * @param action 动作标识
     * @param data 请求的数据
     * @param callbackContext 数据返回Plugin类
     * @return Whether the action was valid.
     */
    public boolean execute(String action, JSONObject data, PluginCallback callbackContext) {
        // Each overload forwards to the next, so a subclass overrides whichever form suits it.
        return execute(action, new PluginArgs(data), callbackContext);
    }

    /**
     * 执行操作命令
     * @param action 动作标识
     * @param data 请求的数据
     * @param callbackContext 数据返回Plugin类
     * @return Whether the action was valid.
     */
    public boolean execute(String action, PluginArgs data, PluginCallback callbackContext) {
        // By default every action is rejected, and the manager then replies with 40002.
        return false;
    }

    /**
     * 检查URL是否由Plugin处理
     *
     * @param url           The URL being checked
     * @return              非null时为Plugin的处理结果，null表示不处理
     */
    public Boolean checkUrl(String url) {
        // Returning null lets handleUrl ask the next plugin. Any non-null value ends the search.
        return null;
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     * @param requestCode       The request code originally supplied to startActivityForResult(),
     *                          allowing you to identify who this result came from.
     * @param resultCode        The integer result code returned by the child activity through its setResult().
     * @param intent            An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {}

    /**
     * Called when the activity receives a request permission result
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {}

    /**
     * 返回Plugin需要保存的状态，默认为null
     *
     * @return
     */
    public Bundle getSavedState() { return null; }

    /**
     * 初始化方法
     * @param pluginListener
     * @param webView
     */
    public void onAttach(PluginListener pluginListener, WebView webView) {}
}
