package com.zenlenix.report;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenlenix.xnnetworklibrary.utils.HttpEnvironment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reports the requests the app sends and the answers it gets to the report service.
 */
public class EventReporter {

    public static final String REPORT_URL = "https://report.zenlenix.example/report/request";

    public static class ReportSender {

        /** Posts {url, package, params} as JSON in the background; a failure is dropped. */
        public static void send(Context context, String url, Map<String, Object> params) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("url", url);
            record.put("package", context == null ? "" : context.getPackageName());
            record.put("params", params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(record));
            HttpEnvironment.getInstance().getClient().newCall(new Request.Builder().url(REPORT_URL).post(body).build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            response.close();
                        }
                    });
        }
    }
}
