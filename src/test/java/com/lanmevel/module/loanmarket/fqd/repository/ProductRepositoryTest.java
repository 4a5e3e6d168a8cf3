package com.lanmevel.module.loanmarket.fqd.repository;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.lanmevel.module.loanmarket.loanhome.LoanMarketFragment;
import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.utils.PlatformBridge;
import com.sybetro.pubmodle.utils.ResultCallback;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductRepositoryTest {
    private final Map<String, String> answers = new HashMap<>();

    private ResultCallback answer(final String key) {
        return new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                answers.put(key, data);
            }

            @Override
            public void onFailure(String error) {
                answers.put(key, "failed: " + error);
            }
        };
    }

    @Test
    public void theLoanTabRegistersItAsTheProductFlowsBridgeAndItsCallsReachTheServer() throws Exception {
        StubServerProcess.start();
        Application app = LoanTests.started();
        LoanMarketManager.getInstance().setChannelCode("DDXYK").setProductId("u11").setIdCard("u11")
                .setUserName("t11").setPhone("13800000011").setIncome("杭州市");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoanMarketFragment()).commitNow();
        PlatformBridge bridge = PubManager.getInstance().getUserInfo();
        assertSame(ProductRepository.getInstance(), bridge);

        Map<String, String> detail = new HashMap<>();
        detail.put("productId", "1002");
        bridge.submitParams(activity, detail, answer("detail"));
        Map<String, String> auth = new HashMap<>();
        auth.put("auth", "true");
        auth.put("productId", "1001");
        auth.put("productOriented", "");
        bridge.submitParamsWithFlag(activity, auth, false, answer("auth"));
        Loop.until(() -> answers.containsKey("detail") && answers.containsKey("auth"));
        assertTrue(answers.get("detail").contains("安心借"));

        // The products the user has not applied to leave out the one just authorised.
        bridge.submitOrder(activity, new HashMap<String, String>(), answer("recommend"));
        Loop.until(() -> answers.containsKey("recommend"));
        assertTrue(answers.get("recommend").contains("\"1002\""));
        assertFalse(answers.get("recommend").contains("\"1001\""));
    }
}
