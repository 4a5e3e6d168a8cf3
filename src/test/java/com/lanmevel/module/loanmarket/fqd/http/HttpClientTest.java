package com.lanmevel.module.loanmarket.fqd.http;

import android.app.Activity;

import com.lanmevel.module.loanmarket.LoanTests;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final List<String> calls = new ArrayList<>();

    private HttpCallback record() {
        return new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                calls.add("success " + data);
            }

            @Override
            public void onFailure(String error) {
                calls.add("failure");
            }

            @Override
            public void onError() {
                calls.add("error");
            }
        };
    }

    @Test
    public void aRefusedPostReportsAnErrorAndTheServersMessage() {
        StubServerProcess.start();
        LoanTests.started();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> order = new HashMap<>();
        order.put("loanAmount", "12345");
        order.put("loanTerm", "3");
        order.put("loanUse", "DAILY");
        HttpClient.postRequest(activity, "https://api.lender.example/mapi/bslend/order/save.json", order, true, record());
        Loop.until(() -> !calls.isEmpty());
        assertEquals("error", calls.get(0));
        assertEquals("贷款金额必须在10,000～5,000,000之间且为100的整数倍", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostThatCannotBeAnsweredReportsAnErrorAndAsksToRetry() throws InterruptedException {
        StubServerProcess.start();
        LoanTests.started();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpClient.postRequest(activity, "https://api.lender.example/mapi/bslend/order/none.json", new HashMap<String, String>(), true, record());
        Loop.until(() -> !calls.isEmpty());
        assertEquals("error", calls.get(0));
        assertEquals("网络不稳定，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // A GET the server refuses shows the message and tells its caller.
        Map<String, String> none = new HashMap<>();
        none.put("productId", "0");
        HttpClient.getRequest(activity, "https://api.loan-service.example/mfabric/cspadve/product/detail.json", none, false, record());
        Loop.until(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(200);
        Loop.until(() -> true);
        assertEquals("[error, error]", calls.toString());
    }

    @Test
    public void aGsonGetAnswersItsCallerOnce() throws InterruptedException {
        StubServerProcess.start();
        LoanTests.started();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "u-none");
        HttpClient.getRequestGson(activity, "https://api.loan-service.example/mfabric/cspadve/browse_record/deleteAll.json", params, false, record());
        Loop.until(() -> !calls.isEmpty());
        Thread.sleep(200);
        Loop.until(() -> true);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("success "));
    }
}
