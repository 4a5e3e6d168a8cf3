package com.xn.ppcredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanmevel.config.ConfigManager;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.uamodule.UaManager;
import com.xn.ppcredit.ui.activity.SplashActivity;
import com.xn.ppcredit.ui.activity.WelcomeActivity;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theStartSetsUpWhatTheAppUsesAndSplashHandsOnToWelcome() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertTrue(ConfigManager.getInstance(app).getServerPublicKey().startsWith("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA"));
        assertEquals("ddxyk", RequestSetData.appId);
        assertEquals("official", RequestSetData.appStore);
        assertEquals("1.0.0", RequestSetData.extMap.get("version"));
        // The loan module is set up on its own thread.
        Loop.until(() -> {
            try {
                return "DDXYK_SUPERMARKET".equals(LoanMarketManager.getInstance().getSceneCode());
            } catch (IllegalStateException notYet) {
                return false;
            }
        });
        assertEquals("DDXYK", LoanMarketManager.getInstance().getChannelCode());
        assertEquals("ddxykgj", UaManager.appId);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
