/*
 * Sends signed GET and POST requests through the client class from com.c.a.a and passes the
 * response text to an AbstractResultCallback. buildQueryString and buildParams both add the same
 * device, version, name and channel fields to the caller's map. Both then compute an MD5 over the
 * map, minus the sign, sbSign and format keys, plus PubManager.getIv(), and store it in the static
 * sign field. get must run buildQueryString before it reads sign for its header, and buildParams
 * builds what is actually sent. Replies go through handleResponse, which forwards non-empty text
 * and shows a retry toast otherwise.
 */
package com.sybetro.pubmodle.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.c.a.a.c_2;
import com.c.a.a.i;
import com.c.a.a.l;
import com.sybetro.pubmodle.LoadingDialog;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.utils.AppInfoUtils;
import com.sybetro.pubmodle.utils.DateUtils;
import com.sybetro.pubmodle.utils.Md5Util;
import com.sybetro.pubmodle.utils.QueryBuilder;
import com.sybetro.pubmodle.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

public class HttpUtil {

    /**
     * Shared by every call: whichever builder ran last decides the value, and get copies it into
     * the X-XYGJ-SIGN header.
     */
    private static String sign;

    /**
     * context must be an Activity, since the failure handler casts it unconditionally. params must
     * be a non-null map, and it is modified in place.
     */
    public static void get( final Context context, String serUrl, HashMap<String, Object> params,
                           final boolean isShowDialog, final AbstractResultCallback callback )
    {
        // The dialog is created even when isShowDialog is false; it is then never shown, and both
        // handlers dismiss it only when isShowDialog is true.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        if( isShowDialog ){
            if( !((Activity) context).isFinishing()){
                if( !loadingDialog.isShowing() )
                    loadingDialog.show();
            }
        }
        com.c.a.a.a_2 client = new com.c.a.a.a_2();
        client.a( i.b() );
        client.a(5 * 60 * 1000);

        // This log line has side effects: buildQueryString adds the fields to params and sets
        // sign, which the X-XYGJ-SIGN header reads below. Without it the header would carry the
        // previous call's sign or null.
        Log.d("HttpUtil", "baseGet-Intput:" + serUrl + buildQueryString(params, context));

        client.a( "X-XYGJ-APPID", "YOUR_APP_ID" );
        String timestamp = String.valueOf( DateUtils.getTimestamp() );
        client.a( "X-XYGJ-TIMESTAMP",  timestamp );
        // The timestamp signature is the MD5 of the timestamp, the same app id sent above, and the
        // iv, joined by "&"; for timestamp 1000 that is md5("1000&" + appId + "&" + iv).
        client.a( "X-XYGJ-TIMESTAMP-SIGN",  Md5Util.md5(timestamp + "&" + "YOUR_APP_ID" + "&"
                + PubManager.getIv()) );
        client.a( "X-XYGJ-SIGN", sign );
        client.a( "X-XYGJ-SIGNVERSION", "1" );

        // buildParams runs again over the already extended map and recomputes sign; its result is
        // what is sent.
        client.a(context,serUrl, buildParams(params, context), new c_2(){

            //访问成功调用
            @Override
            public void a(int i, Header[] headers, byte[] responseBody) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }
                // The body is decoded with the platform default charset, and an empty string is
                // later treated like a failure.
                String ret = new String(responseBody);
                Log.d("HttpUtil", "baseGet-Output:" + ret);

                handleResponse( callback, ret, context );
            }

            //访问失败调用
            @Override
            public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }
                if( null != throwable && null != throwable.getMessage() ){
                    Log.d("HttpUtil", "baseGet-error:" + throwable.getMessage());
                }
                // 访问网络抖动
                if( !((Activity) context).isFinishing()){
                    ToastUtils.showToast(context, "网络不稳定，请稍后重试！");
                }
            }
        });
    }

    /**
     * Returns every entry of the extended map, including any caller-supplied sign, sbSign or
     * format keys, even though those three are left out of the signature.
     */
    private static l buildParams(Map<String,Object> map, Context context){
        l params = new l();
        HashMap<String,Object> signParams = new HashMap<String,Object>();
        // The null check skips only the additions; a null map still reaches putAll, which throws
        // NullPointerException.
        if( null != map ){
            map.put("appDevice", "A");
            map.put("appVersion", AppInfoUtils.getAppVersion(context) );
            map.put("appName", "xnxy");
            String umengaccount = AppInfoUtils.getMetaValue(context, "UMENG_CHANNEL");
            // An empty or missing UMENG_CHANNEL meta-data value falls back to the channel "test".
            if(TextUtils.isEmpty(umengaccount)){
                umengaccount = "test";
            }
            map.put("appChannel", umengaccount);
        }
        // signParams is a copy, so the removals below leave the excluded keys in map and in the
        // sent parameters.
        signParams.putAll(map);
        if( signParams.containsKey("sign") )
            signParams.remove("sign");

        if( signParams.containsKey("sbSign") )
            signParams.remove("sbSign");

        if(signParams.containsKey("format")){
            signParams.remove("format");
        }

        //签名
        String sortQueryString = QueryBuilder.create().buildQueryString(signParams) + "&" + PubManager.getIv();
        sign = Md5Util.md5(sortQueryString);
        Set<Map.Entry<String,Object>> entrys = map.entrySet();
        Iterator<Map.Entry<String,Object>> iterator = entrys.iterator();
        Map.Entry<String,Object> entry = null;

        while( iterator.hasNext() ){
            entry = iterator.next();
            String key = entry.getKey();
            Object val = entry.getValue();
            params.a(key, val);
        }

        return params;
    }

    /**
     * Builds a "?k=v&k=v" string used only for logging, with the same field additions and signing
     * as buildParams. Values are appended raw, without URL encoding, in HashMap iteration order.
     */
    private static String buildQueryString(Map<String,Object> map, Context context){
        StringBuilder sb = new StringBuilder("?");
        HashMap<String,Object> signParams = new HashMap<String,Object>();
        if( null != map ){
            map.put("appDevice", "A");
            map.put("appVersion", AppInfoUtils.getAppVersion(context));
            map.put("appName", "xnxy");
            String umengaccount = AppInfoUtils.getMetaValue(context, "UMENG_CHANNEL");
            if(TextUtils.isEmpty(umengaccount)){
                umengaccount = "test";
            }
            map.put("appChannel", umengaccount);
        }
        signParams.putAll(map);
        if( signParams.containsKey("sign") )
            signParams.remove("sign");

        if( signParams.containsKey("sbSign") )
            signParams.remove("sbSign");

        if(signParams.containsKey("format")){
            signParams.remove("format");
        }

        //签名
        String sortQueryString = QueryBuilder.create().buildQueryString(signParams) + "&" + PubManager.getIv();
        sign = Md5Util.md5(sortQueryString);

        Set<Map.Entry<String,Object>> entrys = map.entrySet();
        Iterator<Map.Entry<String,Object>> iterator = entrys.iterator();
        Map.Entry<String,Object> entry = null;

        while( iterator.hasNext() ){
            entry = iterator.next();
            String key = entry.getKey();
            Object val = entry.getValue();
            // hasNext is false only after the last entry has been taken, so only that pair is
            // written without a trailing "&".
            if( iterator.hasNext() ){
                sb.append(key).append("=").append(val).append("&");
            }else{
                sb.append(key).append("=").append(val);
            }
        }
        return sb.toString();
    }

    //解析返回值
    private static void handleResponse(AbstractResultCallback callback,
                                       String ret, Context context){
        // An Exception thrown by callback.onResult is caught, logged and turned into the same
        // retry toast.
        try {
            if( !TextUtils.isEmpty(ret)){
                // 根据返回结果再进行处理
                callback.onResult(ret);
            }else{
                // 网络异常
                ToastUtils.showToast(context, "网络不稳定，请稍后重试！");
            }
        }catch (Exception e){
            Log.e("HttpUtil", "handleResponse-error", e);
            ToastUtils.showToast(context, "网络不稳定，请稍后重试！");
        }

    }

    /**
     * post 请求
     */

    public static void post(final Context context, String serUrl, Map<String, Object> params,
                            final boolean isShowDialog, final AbstractResultCallback callback){
        // Unlike get, the dialog is shown without an isShowing check, and context is cast to
        // Activity only when isShowDialog is true.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        if( isShowDialog ){
            if( !((Activity) context).isFinishing()){
                loadingDialog.show();
            }
        }

        com.c.a.a.a_2 client = new com.c.a.a.a_2();
        client.a( i.b() );

        // As in get, this log call extends params and sets sign; post sends no signature header,
        // and buildParams recomputes sign anyway.
        Log.d( "HttpUtil", "baseGet-Intput:" + serUrl + buildQueryString(params, context));

        // 设置链接超时
        client.a( 20*1000 );

        client.b( context, serUrl, buildParams(params, context), new c_2() {
            @Override
            public void a(int i, Header[] headers, byte[] responseBody) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                String ret = new String(responseBody);
                Log.d("HttpUtil", "baseGet-Output:" + ret);

                handleResponse(callback, ret, context);
            }

            // A failed post only closes the dialog and logs; no toast is shown and the callback is
            // not called.
            @Override
            public void a(int i, Header[] headers, byte[] responseBody,
                          Throwable error) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                if( null != error && null != error.getMessage() ){
                    Log.d("HttpUtil",  "baseGet-error:"+ error.getMessage());
                }
            }
        });
    }
}
