/*
 * Sends signed GET, POST and file-upload requests and passes response text to an
 * AbstractResultCallback. buildParams and buildSignedParams add device, version, app name, bundle
 * name, channel and a seconds timestamp to the caller's parameters. They then MD5 the joined text
 * plus PubManager's AES key and write the result back as a "sign" entry. Each request method calls
 * a builder inside its log statement; get and post call buildParams again for the sent parameters,
 * so the second run's timestamp and sign reach the server.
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
import com.sybetro.pubmodle.utils.LogUtil;
import com.sybetro.pubmodle.utils.Md5Util;
import com.sybetro.pubmodle.utils.QueryBuilder;
import com.sybetro.pubmodle.utils.ToastUtils;

import c.b.a.b.b_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

public class HttpUtilForProductModel {

    private static String sign;
    /**
     * Refreshed from PubManager.getInstance() at the start of each builder, before any getter on
     * it is used.
     */
    private static PubManager pubManager;

    /**
     * context must be an Activity: it is cast when isShowDialog is true and again in the
     * three-argument handler before the toast.
     */
    public static void uploadFile(final Context context, String serUrl, b_2 params,
                                  final boolean isShowDialog, final AbstractResultCallback callback){
        // A null dialog here means isShowDialog was false or the Activity was already finishing.
        final LoadingDialog loadingDialog = isShowDialog && !((Activity) context).isFinishing()
                ? new LoadingDialog(context) : null;
        if( null != loadingDialog ){
            loadingDialog.show();
        }
        c.b.a.a_2 client = new c.b.a.a_2();
        // buildSignedParams runs inside this log message and is what adds the device fields and
        // the "sign" entry to params; without it the upload would go out unsigned.
        Log.d("HttpUtilForProductModel","fileUpload-Intput:" + serUrl + "---->" + buildSignedParams(params, context) );

        // 设置链接超时
        client.a(100*1000);
        client.a( serUrl, params, new c.b.a.b.a_2<Object>() {
            @Override
            public void a(Throwable t, int errorNo, String strMsg) {
                Log.d("HttpUtilForProductModel","fileUpload-strMsg:" + strMsg);
                super.a(t, errorNo, strMsg);

                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                if( !((Activity) context).isFinishing()){
                    ToastUtils.showToast(context, "网络不稳定，请稍后重试！");
                }
            }

            @Override
            public void a(long count, long current) {
                Log.d("HttpUtilForProductModel","fileUpload-onLoading");
                super.a(count, current);
            }

            @Override
            public void a(Object o) {
                // The two-argument handler only logs progress; this one closes the dialog and
                // hands o.toString() to handleResponse.
                Log.d("HttpUtilForProductModel","fileUpload-onSuccess:" + o.toString());
                super.a(o);

                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                handleResponse(callback, o.toString(), context);
            }
        });

    }

    public static void get( final Context context, String serUrl, Map<String, Object> params,
                            final boolean isShowDialog, final AbstractResultCallback callback )
    {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        if( isShowDialog ){
            if( !((Activity) context).isFinishing()){
                if( !loadingDialog.isShowing() )
                    loadingDialog.show();
            }
        }

        com.c.a.a.a_2 client = new com.c.a.a.a_2();
        client.a( i.b() );

        client.a(60*1000);


        // The logged URL comes from a separate buildParams run, so its timestamp and sign can
        // differ from the request built on the next line.
        String url = serUrl + "?" + buildParams(params, context);
        LogUtil.log( "HttpUtilForProductModel",  "baseGet-Intput:" + url);
        client.a(context,serUrl, buildParams(params, context), new c_2(){

            @Override
            public void a(int i, Header[] headers, byte[] responseBody) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                String ret = new String(responseBody);
                Log.d("HttpUtilForProductModel", "baseGet-Output:" + ret);

                handleResponse(callback, ret, context);
            }

            @Override
            public void a(int i, Header[] headers, byte[] responseBody,
                          Throwable error) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                if( null != error && null != error.getMessage() ){
                    Log.d("HttpUtilForProductModel",	"baseGet-error:"+ error.getMessage());
                }

                // get's failure path shows the retry toast while the Activity is alive; post's
                // does not.
                if( !((Activity) context).isFinishing()){
                    ToastUtils.showToast(context, "网络不稳定，请稍后重试！");
                }
            }
        });
    }

    /**
     * Example: pieces "b=2", "a=1" and "file1=x" sort to "a=1", "b=2", "file1=x". The file piece
     * is dropped, "a=1&b=2" is returned, and sign is md5("a=1&b=2&" + aesKey). A null params gives
     * "".
     */
    private static String buildSignedParams(b_2 params, Context context){
        HashMap<String,Object> signParams = new HashMap<String,Object>();
        pubManager = PubManager.getInstance();
        if( null != params ){
            params.a("deviceType", "A");
            params.a("appVersion", AppInfoUtils.getAppVersion(context) );
            params.a("appName", pubManager.getLocation());
            params.a("bundleName", pubManager.getOwnerName());
            String umengaccount = AppInfoUtils.getMetaValue(context, "UMENG_CHANNEL");
            if(TextUtils.isEmpty(umengaccount)){
                umengaccount = "test";
            }
            params.a("appChannel", umengaccount);
            // Whole seconds as a String: 1234567 ms becomes "1234".
            params.a("timestamp", System.currentTimeMillis() / 1000 + "");
        }

        if( null == params ){
            return "";
        }
        String ret = "";
        String str = params.toString();

        String[] paramArr = str.split("&");
        //对参数按key进行排序
        Arrays.sort( paramArr );

        for( int i=0; i<paramArr.length; i++ ){
            // A piece is dropped if file1, file2 or file3 appears anywhere in it, key or value.
            if( !paramArr[i].contains("file1") && !paramArr[i].contains("file2") && !paramArr[i].contains("file3") ){
                ret = ret + "&" + paramArr[i];
            }
        }

        // Removes the leading "&" that the loop put before the first kept piece.
        ret = ret.substring(1);
        sign = Md5Util.md5(ret + "&" + pubManager.getAesKey());
        // sign is added after it is computed, so it is never part of its own input.
        params.a("sign", sign);
        return ret;
    }

    /**
     * A null map returns an empty parameter object with no sign. Otherwise "sign" is also put into
     * the caller's map; on a second call over that map it is excluded from signing and
     * overwritten.
     */
    public static l buildParams(Map<String,Object> map, Context context){
        l params = new l();
        HashMap<String,Object> signParams = new HashMap<String,Object>();
        pubManager = PubManager.getInstance();
        if( null != map ){
            map.put("deviceType", "A");
            map.put("appVersion", AppInfoUtils.getAppVersion(context) );
            map.put("appName", pubManager.getLocation());
            map.put("bundleName", pubManager.getOwnerName());
            String umengaccount = AppInfoUtils.getMetaValue(context, "UMENG_CHANNEL");
            if(TextUtils.isEmpty(umengaccount)){
                umengaccount = "test";
            }
            map.put("appChannel", umengaccount);
            // A Long of seconds here, whereas buildSignedParams and OkHttpUtil store a String.
            map.put("timestamp", System.currentTimeMillis() / 1000);
            // userToken and token both carry pubManager.getStatus().
            map.put("appUserId", pubManager.getAddress());
            map.put("userToken", pubManager.getStatus());
            map.put("token", pubManager.getStatus());
        }

        if( null == map ){
            return params;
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
        String sortQueryString = QueryBuilder.create().buildQueryString(signParams);
        Log.v("HttpUtilForProductModel","--basa--map---" + sortQueryString);
        sign = Md5Util.md5(QueryBuilder.create().buildQueryString(signParams) + "&" + pubManager.getAesKey());
        map.put("sign", sign);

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

    //解析返回值
    private static void handleResponse(AbstractResultCallback callback, String ret, Context context){
        // An Exception from the callback is only logged; unlike HttpUtil.handleResponse, no toast
        // is shown.
        try {
            if( !TextUtils.isEmpty(ret)){
                // 根据返回结果再进行处理
                callback.onResult(ret);
            }else{
                // 网络异常
                ToastUtils.showToast(context, "网络不稳定，请稍后重试！");
            }
        } catch (Exception e) {
            Log.e("HttpUtilForProductModel", "handleResponse error", e);
        }

    }
    /**
     * post 请求
     */

    public static void post(final Context context, String serUrl, Map<String, Object> params,
                            final boolean isShowDialog, final AbstractResultCallback callback){
        // context is cast to Activity only when isShowDialog is true.
        final LoadingDialog loadingDialog = isShowDialog && !((Activity) context).isFinishing()
                ? new LoadingDialog(context) : null;
        if( null != loadingDialog ){
            loadingDialog.show();
        }

        com.c.a.a.a_2 client = new com.c.a.a.a_2();
        client.a( i.b() );

        // Like get, this log runs buildParams once and the call below runs it again, so the sent
        // timestamp and sign come from the second run.
        Log.d("HttpUtilForProductModel","baseGet-Intput:" + serUrl + buildParams(params, context));

        // 设置链接超时
        client.a( 20*1000 );

        client.b( context, serUrl, buildParams(params, context), new c_2()
        {

            @Override
            public void a(int i, Header[] headers, byte[] responseBody) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                String ret = new String(responseBody);
                Log.d("HttpUtilForProductModel","basePost-Output:" + ret);

                handleResponse(callback, ret, context);
            }

            // A failed post only closes the dialog and logs; there is no toast and no callback.
            @Override
            public void a(int i, Header[] headers, byte[] responseBody,
                          Throwable error) {
                if( isShowDialog ){
                    if( null != loadingDialog && loadingDialog.isShowing() ){
                        loadingDialog.dismiss();
                    }
                }

                if( null != error && null != error.getMessage() ){
                    Log.d("HttpUtilForProductModel","basePost-error:"+ error.getMessage());
                }
            }
        });
    }
}
