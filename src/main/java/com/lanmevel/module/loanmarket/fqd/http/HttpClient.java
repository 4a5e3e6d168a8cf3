/*
 * Sends signed form requests and reports the outcome to an HttpCallback. postRequest, getRequest
 * and getRequestGson first add the common parameters to the caller's map, sign that map into
 * headers and pass both into a request builder chain. Their response handlers differ in how they
 * parse the reply and which callback method they call. uploadFile builds a multipart body directly
 * with OkHttp and signs only the non-file fields. notifyResult turns an extracted data string into
 * onSuccess or onFailure.
 */
package com.lanmevel.module.loanmarket.fqd.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.google.gson.Gson;
import com.i.a.a.a.c_2;
import com.i.a.a.f.b_2;
import com.lanmevel.module.loanmarket.fqd.bean.ResultBean;
import com.lanmevel.module.loanmarket.fqd.util.LogUtil;
import com.lanmevel.module.loanmarket.fqd.util.SignUtils;
import com.galsanex.treefinancetools.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

import org.json.JSONException;

/**
 * http请求工具类
 */
public class HttpClient {
    static String ERROR_TAG = "okHttpError";

    static String SUCCESS_TAG = "okHttpSuccess";

    public static String APP_ID = "zhengxindaikuan";
    private static String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * post 请求
     */

    public static void postRequest(final Activity activity, final String url, Map<String, String> params, boolean isAnsy, final HttpCallback callback) {
        // Adds the common parameters to the caller's own map, so the caller sees them afterwards.
        // This must happen before buildSignHeaders so the signature covers them; the two GET
        // methods keep the same order.
        CommonParams.putCommonParams(params, activity.getApplicationContext());
        ((com.i.a.a.a.a_2) com.i.a.a.a_2.d().b(CommonParams.buildSignHeaders(params)).a(url)).a(params).a().a(60 * 1000L).b(60 * 1000L).b(new b_2() {

            @Override
            public void a(Call call, Exception e, int id) {
                // If the exception is null or has no message, nothing runs and the callback is
                // never notified. Otherwise the error is logged first, and the callback and toast
                // are skipped when the activity is finishing.
                if (e == null || e.getMessage() == null) {
                } else {
                    LogUtil.logMessage("出错接口：" + url + "," + e.getMessage());
                    if (activity.isFinishing()) return; // activity销毁，不处理回调
                    callback.onError();
                    ToastUtils.showToast(activity.getApplicationContext(), "网络不稳定，请稍后重试！");
                }
            }

            @Override
            public void a(String result, int id) {
                LogUtil.logMessage("请求url：" + url);
                LogUtil.logMessage("请求结果：" + result);
                try {
                    ResultBean bean = JSONObject.parseObject(result, ResultBean.class);
                    // On success the data field goes to notifyResult, and code 700000 ends
                    // silently with no callback. Any other failure calls onError and shows a toast
                    // only when the server message is non-empty, so a failure with an empty
                    // message reaches no callback at all. A null result object throws here and the
                    // catch below turns it into onError.
                    if (bean.getResult().isSuccess()) {
                        String jsonStr = bean.getData();
                        LogUtil.logTagged(SUCCESS_TAG, "baseGet-Output:" + result);
                        notifyResult(callback, jsonStr, activity);
                    } else if ((!TextUtils.isEmpty(bean.getResult().getCode()) && "700000".equals(bean.getResult().getCode()))) {
                        // 700000 时不处理
                    } else if (!TextUtils.isEmpty(bean.getResult().getMessage())) {
                        callback.onError();
                        ToastUtils.showToast(activity, bean.getResult().getMessage());
                    }
                } catch (Exception e) {
                    callback.onError();
                }
            }
        });

    }

    /**
     * http get 请求
     */
    public static void getRequest(final Activity activity, final String url, Map<String, String> params, boolean isAnsy, final HttpCallback callback) {
        // As in the post variant, network errors reach callback.onError and a toast is shown.
        CommonParams.putCommonParams(params, activity.getApplicationContext());
        ((c_2) com.i.a.a.a_2.f().b(CommonParams.buildSignHeaders(params)).a(url)).a(params).a().a(60 * 1000L).b(60 * 1000L).b(new b_2() {

            @Override
            public void a(Call call, Exception e, int id) {
                if (e == null || e.getMessage() == null) {
                } else {
                    LogUtil.logMessage("出错接口：" + url + "," + e.getMessage());
                    if (activity.isFinishing()) return; // activity销毁，不处理回调
                    callback.onError();
                    ToastUtils.showToast(activity.getApplicationContext(), "网络不稳定，请稍后重试！");
                }
            }

            @Override
            public void a(String result, int id) {
                LogUtil.logMessage("请求结果：" + result);
                // Unlike postRequest, parsing is not wrapped in a try. A null bean or null result
                // object is skipped with no callback, and code 700000 gets no special case.
                ResultBean bean = JSONObject.parseObject(result, ResultBean.class);
                if (bean != null && bean.getResult() != null) {
                    if (bean.getResult().isSuccess()) {
                        String jsonStr = bean.getData();
                        LogUtil.logTagged(SUCCESS_TAG, "baseGet-Output:" + result);
                        notifyResult(callback, jsonStr, activity);
                    } else {
                        // A non-success result notifies callback.onError and shows a toast.
                        callback.onError();
                        ToastUtils.showToast(activity, bean.getResult().getMessage());
                    }
                }
            }
        });
    }
    /**
     * http get 请求
     */
    public static void getRequestGson(final Activity activity, final String url, Map<String, String> params, boolean isAnsy, final HttpCallback callback) {
        // Uses the Application object as the context, where the other two request methods use
        // getApplicationContext.
        CommonParams.putCommonParams(params, activity.getApplication());
        ((c_2) com.i.a.a.a_2.f().b(CommonParams.buildSignHeaders(params)).a(url)).a(params).a().a(60 * 1000L).b(60 * 1000L).b(new b_2() {

            @Override
            public void a(Call call, Exception e, int id) {
                if (e == null || e.getMessage() == null) {
                } else {
                    LogUtil.logMessage("出错接口：" + url + "," + e.getMessage());
                    if (activity.isFinishing()) return; // activity销毁，不处理回调
                    callback.onError();
                    ToastUtils.showToast(activity.getApplication(), "网络不稳定，请稍后重试！");
                }
            }

            @Override
            public void a(String result, int id) {
                LogUtil.logTagged(SUCCESS_TAG,result);
                // Exceptions from parsing or from the callback are reported through
                // callback.onError.
                try {
                    Gson gson=new Gson();
                    ResultBean bean = gson.fromJson(result, ResultBean.class);
                    // The success flag is never read. Every reply except code 700000 goes to
                    // onSuccess as the whole raw response text, not the extracted data field, so
                    // the receiver must parse it itself.
                    if (!TextUtils.isEmpty(bean.getResult().getCode()) && "700000".equals(bean.getResult().getCode())) {
                        // 700000 时不处理
                    } else {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 上传文件的post请求
     * description: 万能参数 Object
     */

    public static void uploadFile(final Activity activity, final String url, Map<String, Object> params, final HttpCallback callback) {
        LogUtil.printTagged("uploadfile", "当前线程："+Thread.currentThread().getName());
        // A new OkHttpClient is created on every call, and the request is sent from a client
        // derived from it with a 50-second write timeout.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        //追加参数
        CommonParams.putCommonObjectParams(params, activity.getBaseContext());
        Map<String,Object> signMap =new HashMap<>();
        // The common parameters are already in params, so they are part of this loop. Null values
        // are skipped. A File becomes a file part named by the file's name with no media type and
        // is kept out of signMap. Every other value is sent and signed as its toString. For
        // example, {name=a, photo=File(x.jpg)} signs only name=a.
        for (String key : params.keySet()) {
             Object object = params.get(key);
            if(object!=null){
                if (!(object instanceof File)) {
                    builder.addFormDataPart(key, object.toString());
                    signMap.put(key,object.toString());
                } else {
                    File file = (File) object;
                    builder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));

                }
            }

        }
        // If signMap throws UnsupportedEncodingException, the _nsign header is still sent,
        // carrying an empty string, whereas buildSignHeaders leaves the key out.
        String signK="";
        try{
            signK= SignUtils.signMap(signMap);
        }catch (UnsupportedEncodingException e){

        }

        //创建RequestBody
        RequestBody body = builder.build();
        //创建Request
        Request request = new Request.Builder().addHeader("_nversion","default").addHeader("_nsign",signK).url(url).post(body).build();
        //执行Request
        mOkHttpClient.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
            // OkHttp runs both of these methods on its own worker thread, not the main thread, so
            // receivers must switch threads before touching views. There is no isFinishing check
            // in this path.
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is logged, and callback is notified.
                LogUtil.printTagged("uploadfile","上传失败："+e.getMessage());
                callback.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string. The status code is not examined, so any
                // response that arrives is passed to onSuccess as raw text.
                String ss = response.body().string();
                LogUtil.printTagged("uploadfile","上传结果："+ss);
                // HttpCallback.onSuccess can throw the checked JSONException, and here it is
                // dropped without a log. Any other exception leaves this method.
                try {
                    callback.onSuccess(ss);
                } catch (JSONException e) {
                }
            }

        });
    }


    /**
     * Empty or null data goes to onFailure with that same value, and anything else goes to
     * onSuccess; for example, data "" gives onFailure(""). An exception from either callback is
     * logged and swallowed, so it never reaches the catch in postRequest's handler.
     */
    private static void notifyResult(final HttpCallback callback, final String result, final Context context) {
        try {
            if (TextUtils.isEmpty(result)) {
                callback.onFailure(result);
            } else {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            LogUtil.printMessage("Exception" + e.getMessage());
        }
    }


}
