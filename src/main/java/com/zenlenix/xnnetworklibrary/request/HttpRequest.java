/*
 * Base for fluent request builders. The constructor seeds params and headers with the
 * HttpEnvironment defaults, and the setters merge further values and return the subclass type R.
 * enqueue2 runs the full path: the subclass's buildBody, wrapProgress for upload progress, the
 * subclass's buildRequest, newCall2 to pick or derive an OkHttpClient, then an asynchronous
 * enqueue. Every outcome is posted to the HttpEnvironment handler, so ResultCallback methods run
 * on that handler's thread. The callback field is shared by enqueue2 and the progress listener.
 */
package com.zenlenix.xnnetworklibrary.request;

import android.content.Context;

import com.zenlenix.report.EventReporter;
import com.zenlenix.xnnetworklibrary.callback.ResultCallback;
import com.zenlenix.xnnetworklibrary.params.FormParams;
import com.zenlenix.xnnetworklibrary.params.HeaderParams;
import com.zenlenix.xnnetworklibrary.net.SslFactory;
import com.zenlenix.xnnetworklibrary.utils.HttpEnvironment;
import com.zenlenix.xnnetworklibrary.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网路请求封装类
 */
public abstract class HttpRequest<R extends HttpRequest> {

    /* 全局唯一标识 */
    protected Object tag;

    /* 表单参数 */
    protected FormParams params;

    /* 请求头参数 */
    protected HeaderParams headers;

    /* 请求url */
    protected String url;

    /* 单次请求的读取超时时间，写入超时时间，请求超时时间 */
    protected long readTimeout, writeTimeout, connectTimeout;

    /* 当前请求https证书输入流 */
    protected InputStream[] certificates;

    /**
     * Assigned by enqueue2 before the body is built. The progress runnable reads it at post time
     * and skips the event while it is null.
     */
    private ResultCallback callback;

    /**
     * 构造函数
     */
    public HttpRequest(String url) {

        // The containers are created before the environment defaults are merged in. Later
        // setHeaders or setParams calls add to these same containers.
        params = new FormParams();
        headers = new HeaderParams();
        Logger.getInstance().log("hahahhahahaha");
        this.url = url;
        if (HttpEnvironment.getInstance().getDefaultParams() != null) {
            params.addAll(HttpEnvironment.getInstance().getDefaultParams());
        }
        if (HttpEnvironment.getInstance().getDefaultHeaders() != null) {
            headers.addAll(HttpEnvironment.getInstance().getDefaultHeaders());
        }
    }

    /**
     * 为请求添加全局唯一标识
     */
    public R setTag(Object tag) {
        this.tag = tag;
        // The unchecked cast holds because each subclass names itself as R, e.g. GetRequest
        // extends HttpRequest<GetRequest>.
        return (R) this;
    }

    /**
     * 向请求头中添加自定义参数
     */
    public R setHeaders(HeaderParams headers) {
        this.headers.addAll(headers);
        return (R) this;
    }

    /**
     * 添加表单参数
     */
    public R setParams(FormParams params) {
        this.params.addAll(params);
        return (R) this;
    }

    /**
     * 构建get请求url，拼接参数
     */
    public String buildUrl(String url, Map<String, Object> params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            // The separator is '&' when the URL already has '&' or '?' after its first character,
            // otherwise '?'. For example, "/a?x=1" with {y=2} gives "/a?x=1&y=2", and "/a" gives
            // "/a?y=2". Values are string-concatenated and then UTF-8 URL-encoded; keys are
            // appended as they are.
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) sb.append("&");
            else sb.append("?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String value = URLEncoder.encode(entry.getValue() + "", "UTF-8");
                sb.append(entry.getKey()).append("=").append(value).append("&");
            }
            // Drops the trailing '&' after the last pair. With no params it drops the separator
            // instead, so the URL comes back unchanged.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding throws, in which case the bare URL is returned.
        return url;
    }

    /**
     * 构建url并拼接参数，未被过滤时上报请求
     */
    public String buildUrlAndReport(Context context,String url, Map<String, Object> params,boolean isFiltered) {
        // Builds the URL the same way as buildUrl. Unless isFiltered is set, it also sends the
        // unparameterized url and the raw params map to EventReporter before trimming the trailing
        // character.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) sb.append("&");
            else sb.append("?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String value = URLEncoder.encode(entry.getValue() + "", "UTF-8");
                sb.append(entry.getKey()).append("=").append(value).append("&");
            }
            if(!isFiltered){
                EventReporter.ReportSender.send(context,url,params);
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 未被过滤时上报数据
     */
    public void reportData(Context context,String url,String json,boolean isFiltered) {
        try {
            if(!isFiltered){
                // The JSON string is sent under the single key "data". Any exception from sending
                // is caught and printed, so callers never see it.
                HashMap<String, Object> params = new HashMap<>();
                params.put("data", json);
                EventReporter.ReportSender.send(context,url,params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建精确的请求 需要用户在子类中进行实现
     */
    public abstract RequestBody buildBody();

    /**
     * Subclasses turn the body returned by buildBody into the okhttp Request, applying the URL,
     * headers and tag.
     */
    public abstract Request buildRequest(RequestBody requestBody);

    /**
     * 向okhttp的原始请求中添加头信息
     */
    protected Request.Builder applyHeaders(Request.Builder builder) {
        Headers.Builder headerBuilder = new Headers.Builder();
        // An empty header map leaves the builder untouched. Otherwise builder.headers replaces any
        // headers already on the builder with the full set from the map.
        if (headers.map.isEmpty()) return builder;
        for (String key : headers.map.keySet()) {
            headerBuilder.add(key, headers.map.get(key));
        }
        builder.headers(headerBuilder.build());
        return builder;
    }

    /**
     * 添加进度监听
     */
    public RequestBody wrapProgress(RequestBody requestBody) {
        return new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long bytesWritten, final long totalLength, final long speed) {
                // Progress is reported from the thread that writes the body, and posting moves the
                // callback onto the handler thread. The fraction is bytesWritten / totalLength,
                // e.g. 512 of 2048 bytes gives 0.25.
                HttpEnvironment.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.upProgress(bytesWritten, totalLength, bytesWritten * 1.0f / totalLength, speed);
                    }
                });
            }
        });
    }

    /**
     * 获得真正请求的Call对象，如果设置了单独的超时时间，就重新构建OkHttpClinet，否则使用默认的OkHttpClient
     */
    public Call newCall2(Request request) {
        // The shared client is reused when no per-request timeout is positive and no certificates
        // are set; zero or negative timeouts count as unset.
        if (readTimeout <= 0 && writeTimeout <= 0 && connectTimeout <= 0 && certificates == null) {
            return HttpEnvironment.getInstance().getClient().newCall(request);
        }
        // newBuilder starts from the shared client, so its other settings carry over. Only the
        // positive timeouts, in milliseconds, and the SSL factory are overridden.
        OkHttpClient.Builder clientBuilder = HttpEnvironment.getInstance().getClient().newBuilder();
        if (readTimeout > 0) {
            clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        if (connectTimeout > 0) {
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (certificates != null) {
            clientBuilder.sslSocketFactory(SslFactory.create(certificates, null, null));
        }
        return clientBuilder.build().newCall(request);
    }

    /**
     * 将请求加入调度，回调在主线程中执行
     */
    public <T> void enqueue2(ResultCallback<T> callback) {
        // A null callback is replaced by ResultCallback.CALLBACK_DEFAULT, so later steps need no
        // null checks. onBefore runs on the calling thread before the request is built.
        this.callback = callback;
        if (this.callback == null) this.callback = ResultCallback.CALLBACK_DEFAULT;
        this.callback.onBefore(this);
        newCall2(buildRequest(wrapProgress(buildBody()))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(call.request(), null, e, HttpRequest.this.callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any status from 400 to 599 is treated as a failure with a null exception, and
                // the body is not parsed. Other codes are parsed by parseNetworkResponse on
                // okhttp's background thread.
                if (response.code() >= 400 && response.code() <= 599) {
                    notifyFailure(response.request(), response, null, HttpRequest.this.callback);
                    return;
                }
                try {
                    Object o = HttpRequest.this.callback.parseNetworkResponse(response);
                    notifySuccess(o, response.request(), response, HttpRequest.this.callback);
                } catch (Exception e) {
                    // A parse exception is reported as a failure that still carries the response.
                    notifyFailure(response.request(), response, e, HttpRequest.this.callback);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * UI线程执行失败回调
     */
    public <T> void notifyFailure(final Request request, final Response response, final Exception e, final ResultCallback<T> callback) {
        // onError runs first, then onAfter with null data, both on the handler thread.
        HttpEnvironment.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, response, e);
                callback.onAfter(null, request, response, e);
            }
        });
    }

    /**
     * UI线程执行成功回调
     */
    public <T> void notifySuccess(final T data, final Request request, final Response response, final ResultCallback<T> callback) {
        // onResponse runs first, then onAfter with a null exception.
        HttpEnvironment.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(data);
                callback.onAfter(data, request, response, null);
            }
        });
    }
}
