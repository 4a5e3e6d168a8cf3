package com.zenlenix.baselibrary.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xn.ppcredit.StubServerProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The request gateway as the app sets it up and calls it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestUtilsTest {

    private final List<String> events = new ArrayList<>();

    private final AbRequestResultListener listener = new AbRequestResultListener() {
        @Override
        public void transferSuccess(String url, String urlData) {
            events.add("transfer " + urlData);
        }

        @Override
        public void success(String url, String urlData) {
            events.add("success " + urlData);
        }

        @Override
        public void errorData(String url, String message, String code) {
            events.add("errorData " + code + " " + message);
        }

        @Override
        public void error(String url, int errorCode) {
            events.add("error " + errorCode);
        }

        @Override
        public void endRequest(String url) {
            events.add("end");
        }
    };

    @Before
    public void setUp() {
        StubServerProcess.start();
        RequestSetData.getInstance(RuntimeEnvironment.getApplication())
                .setOpenLog(true)
                .setOpenCommonParameters(true)
                .setAppId("ddxyk")
                .setAppName("ddxyk")
                .setAppStore("store")
                .build();
    }

    private void waitFor(String prefix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String e : events) if (e.startsWith(prefix)) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + prefix + " in " + events);
    }

    @Test
    public void getHandsOverTheRawBody() throws Exception {
        RequestUtils.getInstance().requestData("https://api.gateway.example//card-business/assessment/isOPenCheater",
                new HashMap<String, Object>(), null, true, RequestUtils.IRequestType.GET, "from", listener);
        waitFor("transfer");
        // The common params went along: version 1.0.0 of the manifest is not one under review.
        assertTrue(events.get(0), events.get(0).contains("\"showMarket\":true"));
    }

    @Test
    public void refusedPostReachesErrorDataAndTheInterceptListener() throws Exception {
        final List<String> intercepted = new ArrayList<>();
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setRequestInterceptListener(
                (url, message, code) -> intercepted.add(code));
        HashMap<String, Object> params = new HashMap<>();
        params.put("imgId", "unknown");
        RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/v2/login/sms", params, listener);
        waitFor("end");
        assertEquals("errorData 415 验证码已失效，请重新获取", events.get(0));
        assertEquals("[415]", intercepted.toString());
    }

    @Test
    public void missingAppNameSendsNothing() throws Exception {
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setAppName("");
        RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/v2/login/sms",
                new HashMap<String, Object>(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[errorData 0 请求失败, end]", events.toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withLoggingOffTheRequestAndItsAnswerAreReported() throws Exception {
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setOpenLog(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("classify", "report-" + System.nanoTime());
        RequestUtils.getInstance().requestData("https://api.gateway.example/minfo/csinfo/article/queryPage.json",
                params, null, true, RequestUtils.IRequestType.GET, "from", listener);
        waitFor("transfer");
        String reports = "";
        for (int i = 0; i < 100 && count(reports, (String) params.get("classify")) < 1; i++) {
            Thread.sleep(50);
            reports = StubServerProcess.stored("report.requests");
        }
        assertEquals(1, count(reports, (String) params.get("classify")));
        // The answer is reported too, under "data", for the same url.
        assertTrue(reports, reports.contains("queryPage.json\",\"package\":\"com.xn.ppcredit\",\"params\":{\"data\":"));
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }
}
