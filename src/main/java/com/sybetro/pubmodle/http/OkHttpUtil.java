/*
 * Uploads form fields and files as one multipart POST with OkHttp and returns the response text
 * through ResponseCallback on the UI thread. The caller's map gets device, version, app name,
 * bundle name, channel and a seconds timestamp. Non-file values are both sent and signed, File
 * values are sent as file parts but left out of the signature, and an MD5 "sign" field is appended
 * last.
 */
package com.sybetro.pubmodle.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.sybetro.pubmodle.LoadingDialog;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.utils.AppInfoUtils;
import com.sybetro.pubmodle.utils.Md5Util;
import com.sybetro.pubmodle.utils.QueryBuilder;
import com.sybetro.pubmodle.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @ClassName: OkHttpUtil
 * @Description: 文件上传
 *
 */

public class OkHttpUtil {

    /**
     * params must be a non-null, mutable map, since the added fields are put straight into it.
     */
    public static void uploadFile(final Activity context, String serUrl,final Map<String,Object> params,
                                  final boolean isShowDialog, final ResponseCallback callback){
        final LoadingDialog loadingDialog = isShowDialog && !context.isFinishing()
                ? new LoadingDialog(context) : null;
        if( null != loadingDialog ){
            loadingDialog.show();
        }

        PubManager pubManager=PubManager.getInstance();

        params.put("deviceType", "A");
        params.put("appVersion", AppInfoUtils.getAppVersion(context) );
        params.put("appName", pubManager.getLocation());
        params.put("bundleName", pubManager.getOwnerName());
        String umengaccount = AppInfoUtils.getMetaValue(context, "UMENG_CHANNEL");
        if(TextUtils.isEmpty(umengaccount)){
            umengaccount = "test";
        }
        params.put("appChannel", umengaccount);
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map <String ,String> sortMap = new HashMap<>();
        for (String key : params.keySet()) {
            Object object = params.get(key);
            // Null values are skipped entirely: they are neither sent nor signed.
            if (object == null){
                continue;
            }else if (object instanceof File){
                File file = (File) object;
                Log.e("OkHttpUtil","fileName"+file.getName());
                // A null media type leaves the file part without a Content-Type; the part carries
                // the file's own name.
                builder.addFormDataPart(key,file.getName(), RequestBody.create(null, file));
            }else {
                sortMap.put(key, String.valueOf(object));
                builder.addFormDataPart(key,String.valueOf(object));
            }
        }
        // With {title=x} plus the six added fields, the sign is md5 of QueryBuilder's text for
        // those seven pairs, followed by "&" and the AES key; File entries never change it.
        String str=QueryBuilder.create().buildQueryString(sortMap) + "&" + pubManager.getAesKey();
        Log.e("OkHttpUtil","Str -->"+QueryBuilder.create().buildQueryString(sortMap));
        String sign = Md5Util.md5(str);
        builder.addFormDataPart("sign",sign);
        MultipartBody mbody=builder.build();
        final Request request=new Request.Builder().url(serUrl).post(mbody).build();
        // Only the write timeout is raised, to 120 seconds; the others keep OkHttp's defaults.
        OkHttpClient okHttpClient=new OkHttpClient().newBuilder()
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        Call call=okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, so results are posted back with
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("OkHttpUtil","IOException:"+e.getMessage());
                if (isShowDialog){
                    if (loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (isShowDialog){
                    if (loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                }
                if (response.isSuccessful()){
                    // string() reads and closes the body, so the text is read here, off the UI
                    // thread, before being handed over.
                    final String opResponse=response.body().string();
                    Log.e("OkHttpUtil","upLoadFile-opResponse:"+opResponse);
                    // If the Activity is finishing by now, the result is dropped and callback is
                    // not called.
                    if (!context.isFinishing()){
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(opResponse);
                            }
                        });
                    }
                }else {
                    // A status outside 200–299 gives callback an empty string and shows the
                    // upload-failed toast.
                    response.close();
                    if(!context.isFinishing()){
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult("");
                                ToastUtils.showToast(context,"上传失败！");
                            }
                        });
                    }
                }
            }
        });
    }
}
