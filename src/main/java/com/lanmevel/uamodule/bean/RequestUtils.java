/*
 * Builds a request object from a URL and a parameter map through the com.zh.b helpers. It attaches
 * a callback that passes a successful response string, together with the URL, to the caller's
 * listener. getDataPath picks the builder and attaches the params, and requestUrl attaches the
 * callback.
 */
package com.lanmevel.uamodule.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zh.b.a.c_2;
import com.zh.b.d.a_2;
import com.zh.b.g.b_2;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class RequestUtils {
    private static RequestUtils instance;
    private Long startTime;

    /**
     * The lock is taken on every call, not only the first, so all concurrent callers see the one
     * instance.
     */
    public static RequestUtils getInstance() {
        synchronized (RequestUtils.class) {
            if (null == instance) {
                instance = new RequestUtils();
            }
        }
        return instance;
    }

    public void getDataPath(String url, HashMap<String, Object> params, int getType, final a_2 listener) {
        try {
            com.zh.b.f.a_2 request;
            // getType 0 selects b_2.b; any other value selects b_2.a.
            if (getType == 0) {
                request = b_2.b(url);
            } else {
                request = b_2.a(url);
            }
            com.zh.b.e.b_2 requestParams = new com.zh.b.e.b_2();
            requestParams.a.putAll(params);
            request.a(requestParams);
            // Only the address is logged, not the user's params. The request itself goes out
            // through requestUrl.
            Log.e("btn-请求的地址：", url);
            requestUrl(request, url, listener);
        } catch (Exception e) {
            // Any exception while building, including putAll on a null params map, is printed and
            // swallowed, so the listener is never called for that request.
            e.printStackTrace();
        }
    }


    private void requestUrl(com.zh.b.f.a_2 request, final String url, final a_2 listener) {
        request.a(new c_2<String>() {
            @Override
            public void onResponse(String data) {
                // The listener is called before the data is logged, and it is called even when the
                // data is empty.
                listener.transferSuccess(url, data);
                if (!TextUtils.isEmpty(data)) {
                    Log.e("btn-请求到的数据:", data);
                }
            }

            // This override forwards nothing to the listener; it only logs the response message
            // when a response exists.
            @Override
            public void onError(Request request, @Nullable Response response, @Nullable Exception e) {
                super.onError(request, response, e);
                if (response != null) {
                    Log.e("--btn-error--", response.message());
                }
            }
        });
    }
}
