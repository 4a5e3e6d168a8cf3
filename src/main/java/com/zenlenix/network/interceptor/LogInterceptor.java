package com.zenlenix.network.interceptor;

import com.zenlenix.log.core.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url, and its answer's status and time, to the "network" tag.
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Logger.tag("network").log("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger.tag("network").log("<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
