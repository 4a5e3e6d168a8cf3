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
import java.util.List;

/** The user-module calls go to the server set by setUserModuleServiceUrl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserModuleUtilsTest {

    private final List<String> events = new ArrayList<>();

    private final AbRequestResultListener listener = new AbRequestResultListener() {
        @Override
        public void errorData(String url, String message, String code) {
            events.add(url + " " + code);
        }

        @Override
        public void error(String url, int errorCode) {
            events.add(url + " " + errorCode);
        }
    };

    @Before
    public void setUp() {
        StubServerProcess.start();
        RequestSetData.getInstance(RuntimeEnvironment.getApplication())
                .setAppId("ddxyk").setAppName("ddxyk").setAppStore("store").build();
    }

    @Test
    public void smsCodeRequestGoesToTheSetServer() throws Exception {
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setUserModuleServiceUrl("https://api.gateway.example/", false);
        UserModuleUtils.smsFromLogin("13800000000", "no-such-captcha", "slide", "50", listener);
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The sign-in stand-in knows no such captcha: its own refusal, not a missing endpoint.
        assertEquals("[https://api.gateway.example/base-user-gateway/v2/login/sms 415]", events.toString());
    }

    @Test
    public void withoutServerNothingIsSent() {
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setUserModuleServiceUrl("", false);
        UserModuleUtils.getSlideCode(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
