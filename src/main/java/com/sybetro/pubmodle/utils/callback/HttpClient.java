package com.sybetro.pubmodle.utils.callback;

import android.app.Activity;
import android.util.Log;

import com.sybetro.pubmodle.LoadingDialog;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.utils.LogUtil;
import com.galsanex.treefinancetools.ToastUtils;

import java.util.Map;

import okhttp3.Call;

public class HttpClient {
    static String ERROR_TAG = "okHttpError";
    static String SUCCESS_TAG = "okHttpSuccess";
    public static String APP_CODE="zhengxindaikuan";
    private static LoadingDialog loadingDialog;

    public static void baseGet(final Activity activity, final String url, Map<String, String> params, final boolean showDialog, final HttpCallback callback) {
        if (showDialog&& !activity.isFinishing()&&loadingDialog==null) {
            loadingDialog=new LoadingDialog(activity);
            loadingDialog.show();
        }
        RequestParams.fillCommonParams(params, PubManager.appContext);

        ((com.i.a.a.a.c_2) com.i.a.a.a_2.f().b(RequestParams.signParams(params)).a(url))
                .a(params)
                .a()
                .a(60*1000)
                .b(60*1000)
                .b(new com.i.a.a.f.b_2() {
            @Override
            public void a(Call call, Exception e, int i) {
                // 释放对话框，下次请求可重新显示
                if (showDialog && loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = null;
                }
                if(e!=null && e.getMessage() != null){
                    Log.d(ERROR_TAG,"baseGet-error:"+url + e);
                }
                if(!activity.isFinishing()){
                    ToastUtils.showToast(activity,"网络不稳定，请稍后重试！");
                    callback.onError();
                }
                LogUtil.error("出错接口：" + url+","+e.getMessage());
            }

            @Override
            public void a(String s, int i) {
                if (showDialog && loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = null;
                }
                LogUtil.info(SUCCESS_TAG,s);
				try {
				    callback.onSuccess(s);
				} catch (Exception e) {
				    LogUtil.error("出错接口：" + url+","+e.getMessage());
				    if (!activity.isFinishing()) {
				        callback.onFailure(e.getMessage());
				    }
				}
            }
        });
    }

    private static String SECRET_KEY = "YOUR_SECRET_KEY";

}
