/*
 * Wraps the HTTP library so callers send a form or JSON request with one call and get results
 * through an AbRequestResultListener. requestData merges the common parameters and
 * RequestSetData.extMap into the caller's map, signs the merged map into a header, builds the
 * request and hands it to requestUrl. requestUrl enqueues it and turns the response or failure
 * into listener callbacks, toasts and, for failed business results, the global interceptCode hook.
 * A listener typically sees startRequest, then one result callback (transferSuccess, success,
 * errorData, error or noNetwork), then endRequest. Shared state is the RequestSetData statics plus
 * the startTime field used for duration logs.
 */
package com.zenlenix.baselibrary.common.request;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zenlenix.log.core.Logger;
import com.zenlenix.module_base.utils.SignUtils;
import com.zenlenix.module_base.utils.StringUtils;
import com.zenlenix.resources.ToastUtils;
import com.zenlenix.xnnetworklibrary.callback.ResultCallback;
import com.zenlenix.xnnetworklibrary.params.FormParams;
import com.zenlenix.xnnetworklibrary.params.HeaderParams;
import com.zenlenix.xnnetworklibrary.net.NetUtils;
import com.zenlenix.xnnetworklibrary.request.HttpRequest;
import com.zenlenix.xnnetworklibrary.utils.HttpEnvironment;
import com.worker.thread.pool.executor.AppExecutors;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 封装 异步请求，以及状态的处理
 */

public class RequestUtils {

    /**
     * One instance serves all callers.
     */
    private static RequestUtils instance;
    /**
     * Copied from RequestSetData.context on each getInstance call; used as request tag and toast
     * context.
     */
    private static Context      context;
    /**
     * Shared by all requests on the singleton, so a logged duration is measured from the most
     * recent requestData start.
     */
    private        Long         startTime;

    public static RequestUtils getInstance() {
        context = RequestSetData.context;
        synchronized (RequestUtils.class) {
            if (instance == null) {
                instance = new RequestUtils();
            }
        }
        return instance;
    }

    /**
     * 一般情况下from表单提交
     *
     * @param url       url
     * @param listener  请求成功或者失败监听事件
     * @param parameter 提交的参数
     */
    public void requestData(String url, HashMap<String, Object> parameter, boolean isGetTransferData, AbRequestResultListener listener) {
        // Defaults: POST, form submission, no extra form data.
        requestData(url, parameter, null, isGetTransferData, IRequestType.POST, ISubmitDataType.FROM, listener);
    }

    /**
     * 一般情况下from表单提交
     *
     * @param url       url
     * @param listener  请求成功或者失败监听事件
     * @param parameter 提交的参数
     */
    public void requestData(String url, HashMap<String, Object> parameter, AbRequestResultListener listener) {
        // Same as above with parsed results (isGetTransferData false).
        requestData(url, parameter, null, false, IRequestType.POST, ISubmitDataType.FROM, listener);
    }

    /**
     * 一般情况下from表单提交
     *
     * @param url         url
     * @param listener    请求成功或者失败监听事件
     * @param parameter   提交的参数
     * @param requestType 请求方法 默认请求 post方法
     */
    public void requestData(String url, HashMap<String, Object> parameter, int requestType, AbRequestResultListener listener) {
        // Lets the caller choose IRequestType.POST or GET while keeping form submission.
        requestData(url, parameter, null, false, requestType, ISubmitDataType.FROM, listener);
    }


    public void requestData(String url, HashMap<String, Object> parameter, String dataType, AbRequestResultListener listener) {
        // Lets the caller choose the submission type while keeping POST.
        requestData(url, parameter, null, false, IRequestType.POST, dataType, listener);
    }

    public void requestData(String url, HashMap<String, Object> parameter, boolean isGetTransferData, String dataType, AbRequestResultListener listener) {
        requestData(url, parameter, null, isGetTransferData, IRequestType.POST, dataType, listener);
    }

    /**
     * 外部统一调用方法
     *
     * @param url               url
     * @param listener          请求成功或者失败监听事件
     * @param parameter         提交的参数
     * @param parameterFormData 除了扩展以外的表单提交的参数
     * @param requestType       请求方法 默认请求 post方法
     * @param isGetTransferData 是否直接返回未解析的数据，默认false
     * @param dataType          提交数据的类型
     */
    public void requestData(String url, HashMap<String, Object> parameter, FormParams parameterFormData, boolean isGetTransferData, int requestType, String dataType, AbRequestResultListener listener) {
        // Central path used by every overload; the caller's parameter map is modified in place by
        // the merges below.
        try {
            //开始请求
            listener.startRequest(url);
            startTime = System.currentTimeMillis();
            Logger.tag("network").log("开始请求时间:" + startTime + "毫秒");

            // Common parameters are merged only while this switch is on.
            if (RequestSetData.isOpenCommonParameters) {
                //公共参数添加
                HashMap<String, Object> commonParams = ParameterUtils.getCommonParams();

                // An empty map means a required setting was missing and a toast was already shown.
                // The request is not sent, and errorData and endRequest follow.
                if (commonParams == null || commonParams.size() == 0) {
                    listener.errorData(url, "请求失败", "0");
                    listener.endRequest(url);
                    return;
                }
                // Common keys overwrite caller keys of the same name, e.g. a caller "token" is
                // replaced by RequestSetData.token.
                parameter.putAll(commonParams);
            }
            if (RequestSetData.extMap != null && RequestSetData.extMap.size() > 0) {
                // Applied after the common parameters, so extMap entries win on shared keys.
                parameter.putAll(RequestSetData.extMap);
            }

            //日志中隐藏token
            HashMap<String, Object> logParameter = new HashMap<>(parameter);
            // A copy is masked so the sent and signed values keep the real token.
            if (logParameter.containsKey("token")) {
                logParameter.put("token", "***");
            }
            Logger.tag("network").log("请求参数:" + logParameter.toString());

            //请求头的签名方法 版本号
            HeaderParams mHeaderParams = new HeaderParams();
            // The signature covers the merged map only; parameterFormData added later is not part
            // of it.
            mHeaderParams.put("_nsign", SignUtils.sign(parameter, ConstantUtils.singKey));
            mHeaderParams.put("_nversion", "default");

            //表单提交
            if (ISubmitDataType.FROM.equals(dataType)) {
                //表单提交的实体类
                FormParams mForm = new FormParams();
                // Merged parameters go in first, then the extra form data is added on top.
                mForm.values.putAll(parameter);
                if (parameterFormData != null) {
                    mForm.addAll(parameterFormData);
                }
                //请求对象公共部分
                HttpRequest request = null;
                // requestType selects the HTTP method; values are the IRequestType constants.
                if (requestType == IRequestType.POST) {
                    request = HttpEnvironment.post(url);
                } else if (requestType == IRequestType.GET) {
                    request = HttpEnvironment.get(url);
                }
                //输出实际请求的地址
                Logger.tag("network").log("请求的地址：" + request.buildUrlAndReport(context, url, parameter, RequestSetData.isOpenLog));
                // Tagging with the context lets closeRequest cancel by that object.
                request.setTag(context).setParams(mForm).setHeaders(mHeaderParams);
                requestUrl(context, request, url, isGetTransferData, listener);
            } else if (ISubmitDataType.JSON.equals(dataType)) {//json 提交
                //请求对象公共部分

                HttpRequest request = HttpEnvironment.post(url).setTag(context).setHeaders(mHeaderParams).setJson(JSON.toJSONString(parameter));
                // JSON submission always uses POST whatever requestType was passed, and sends the
                // merged map as the body.
                Logger.tag("network").log("请求的地址：" + request.buildUrlAndReport(context, url, parameter, RequestSetData.isOpenLog));

                requestUrl(context, request, url, isGetTransferData, listener);
            } else {
                // Any other dataType, including ISubmitDataType.XML, ends here without a network
                // call.
                listener.errorData(url, "请求失败", "0");
                listener.endRequest(url);
            }


        } catch (Exception e) {
            // Covers failures while building the request; the exception text reaches the toast and
            // listener only when logging is on.
            Logger.tag("network").log("在封装网络数据时抛错(未提交到网络)：" + e.getMessage());
            ToastUtils.show(context, RequestSetData.isOpenLog ? "原因：" + e.getMessage() : "请求失败");
            listener.errorData(url, RequestSetData.isOpenLog ? "原因：" + e.getMessage() : "请求失败", "0");
            listener.endRequest(url);
            Logger.tag("network").log(url + "请求结束时间:" + System.currentTimeMillis() + "毫秒");
            Logger.tag("network").log(url + "请求耗时:" + ((double) (System.currentTimeMillis() - startTime)) / (double) 1000 +
                    "秒");
        }
    }


    private void requestUrl(final Context context, HttpRequest request, final String url, final boolean isGetTransferData,
                            final AbRequestResultListener listener) {

        // From here the outcome arrives through the callback methods below.
        request.enqueue2(new ResultCallback<String>() {
            @Override
            public void onBefore(HttpRequest request) {
                super.onBefore(request);
                // Listeners therefore receive startRequest twice per request: once in requestData
                // and again here.
                listener.startRequest(url);
            }

            @Override
            public void onResponse(final String response) {
                // Duration and body logging run on a background executor so they do not delay the
                // callbacks below.
                AppExecutors.getInstance().backgroundExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.tag("network").log(url + "请求结束时间:" + System.currentTimeMillis() + "毫秒");
                        Logger.tag("network").log(url + "请求耗时:" + ((double) (System.currentTimeMillis() - startTime)) / (double) 1000 +
                                "秒");
                        Logger.tag(url).json(response);

                    }
                });
                //请求到的数据
                if (StringUtils.isEmpty(response)) {
                    // An empty body shows a toast and returns before any success or error
                    // callback.
                    ToastUtils.show(context, "返回的数据为空串，请服务端检查");
                    return;
                }
                request.reportData(context, url, response, RequestSetData.isOpenLog);
                //直接返回未解析的数据
                if (isGetTransferData) {
                    // Raw mode skips parsing and status handling; the caller interprets the body.
                    listener.transferSuccess(url, response);
                } else {
                    //请求到的数据
                    RequestData requestData = JSON.parseObject(response, new TypeReference<RequestData>() {
                    });
                    // An unparseable body gives no listener result, only a toast and a log line.
                    if (requestData == null) {
                        ToastUtils.showWithType(context, RequestSetData.isOpenLog ? "请求数据为空" : "网络环境较差，请检查网络连接", 2);
                        Logger.tag("network").log(RequestSetData.isOpenLog ? "请求数据为空" : "服务器繁忙，请稍后再试");
                        return;
                    }
                    //业务请求成功
                    if (requestData.isSuccess()) {
                        //没有状态码时按是否有数据返回处理
                        if (StringUtils.isEmpty(requestData.getCode())) {
                            // Without a code, the presence of data decides which success callback
                            // runs.
                            if (!StringUtils.isEmpty(requestData.getData())) {
                                listener.success(url, requestData.getData());
                            } else { //无数据返回
                                listener.success(url);
                            }

                        } else { //有些接口code 不同 200 是成功 201是成功但是无数据返回
                            //状态码 200 业务处理成功且有数据返回 201 成功 但无数据返回
                            if ("200".equalsIgnoreCase(requestData.getCode()) || "201".equalsIgnoreCase(requestData.getCode())) {
                                //无数据返回
                                if ("201".equalsIgnoreCase(requestData.getCode())) {
                                    // "201" means success without data, "200" success with data.
                                    listener.success(url);
                                } else { //有数据返回
                                    listener.success(url, requestData.getData());
                                }
                            } else {
                                // isSuccess true but another code, e.g. "400", still reports an
                                // error with the mapped message "服务端参数校验不通过".
                                listener.errorData(url, ParameterUtils.getErrorCodeMessage(requestData.getCode()), requestData.getCode());
                                ToastUtils.show(context, requestData.getMessage());
                            }
                        }
                    } else {
                        // A failed business result uses the server's own message for the listener,
                        // while the global hook gets the mapped message.
                        listener.errorData(url, requestData.getMessage(), requestData.getCode());
                        ToastUtils.show(context, requestData.getMessage());
                        //登录时效时有一些code码的处理
                        if (RequestSetData.listener != null) {
                            // The global hook set through setRequestInterceptListener sees every
                            // failed business result, for handling such as expired logins.
                            RequestSetData.listener.interceptCode(url, ParameterUtils.getErrorCodeMessage(requestData.getCode()), requestData.getCode());
                        }
                    }
                }


            }

            // endRequest closes the listener sequence after the response path.
            @Override
            public void onAfter(String response, Request request, Response originResponse, Exception e) {
                super.onAfter(response, request, originResponse, e);
                listener.endRequest(url);
            }


            @Override
            public void onError(Request request, Response originResponse, Exception e) {
                super.onError(request, originResponse, e);
                String message = "";
                // With an HTTP response, the status code is mapped, e.g. 404 gives "服务端没找到具体的数据"
                // and 502 gives "502".
                if (originResponse != null) {
                    String error = ParameterUtils.getErrorCodeMessage("" + originResponse.code());
                    Logger.tag("network").log("请求到的数据:" + "失败代码:" + error);
                    // URLs matched by NetUtils.matchesFilter get no toast but still reach the
                    // listener.
                    if (!NetUtils.matchesFilter(url)) {
                        message = RequestSetData.isOpenLog ? url + "服务器繁忙，请稍后再试，错误代码：" + ParameterUtils.getErrorCodeMessage("" + originResponse.code()) : "服务器繁忙，请稍后再试";
                        ToastUtils.showWithType(context, message, 2);
                    }
                    //拦截相关的信息
                    listener.error(url, originResponse.code());

                } else {
                    // Without a response, messages containing CANCEL or CLOSE (case-insensitive)
                    // are neither logged nor toasted; others split into timeout and disconnect
                    // texts.
                    if (!StringUtils.isEmpty(e.getMessage())) {
                        if (!e.getMessage().toUpperCase().contains("CANCEL") && !e.getMessage().toUpperCase().contains("CLOSE")) {
                            Logger.tag("network").log("请求到的数据:" + e.getMessage());
                            if (!NetUtils.matchesFilter(url)) {
                                if (e.getMessage().toUpperCase().contains("TIMEOUT")) {
                                    message = RequestSetData.isOpenLog ? e.getMessage() : "网络环境较差，请检查网络连接";
                                    ToastUtils.showWithType(context, message, 2);
                                } else {
                                    message = RequestSetData.isOpenLog ? e.getMessage() : "网络已断开，请检查网络连接";
                                    ToastUtils.showWithType(context, message, 2);
                                }
                            }
                        }
                    }
                    // Every failure without an HTTP response is reported as noNetwork, including
                    // cancellations.
                    listener.noNetwork(url);
                }
                // Failure paths end with endRequest and a duration log like the success path.
                listener.endRequest(url);
                Logger.tag("network").log(url + "请求结束时间:" + System.currentTimeMillis() + "毫秒");
                Logger.tag("network").log(url + "请求耗时:" + ((double) (System.currentTimeMillis() - startTime)) / (double) 1000 +
                        "秒");
            }
        });

    }


    /**
     * 主动关闭请求
     */
    public void closeRequest(Activity context) {
        // Requests are tagged with RequestSetData.context, so this cancels them when the same
        // Activity object was stored there.
        HttpEnvironment.getInstance().cancel(context);
    }

    /**
     * Values for requestType in requestData.
     */
    public interface IRequestType {
        /**
         * 请求类型
         */
        int POST = 1;
        int GET  = 2;
    }

    public interface ISubmitDataType {
        /**
         * from表单提交
         */
        String FROM = "from";
        /**
         * JSON表单提交
         */
        String JSON = "json";
        /**
         * Has no branch in requestData and falls to the error path.
         */
        String XML  = "xml";
    }


}
