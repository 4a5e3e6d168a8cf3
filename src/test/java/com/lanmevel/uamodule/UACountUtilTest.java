package com.lanmevel.uamodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmevel.uamodule.bean.UaCity;
import com.lanmevel.uamodule.util.UACountUtil;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Event tracking as the app sets it up (MyApplication's initua): the server keeps each event. */
@RunWith(RobolectricTestRunner.class)
public class UACountUtilTest {

    private static String eventWith(String mark) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String all = StubServerProcess.stored("ua.events");
            int at = all.indexOf(mark);
            if (at >= 0 && !UaManager.getInstance().getSessionId().isEmpty()) {
                return all.substring(all.lastIndexOf('\n', at) + 1, all.indexOf('\n', at));
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no event " + mark);
    }

    @Test
    public void eventsReachTheServerWithUserCityAndSession() throws Exception {
        StubServerProcess.start();
        UaManager.getInstance().setUserId("10001");
        UaManager.getInstance().setUserTel("13800000000");
        UaManager.getInstance().setCity(new UaCity(330100, "杭州市", 330000, "浙江省", 120.15, 30.27, 7));

        String first = "个人中心-" + System.nanoTime();
        UACountUtil.NewCountBtn("4111000000000", "", first);
        String event = eventWith(first);
        assertTrue(event, event.contains("\"userId\":\"10001\""));
        assertTrue(event, event.contains("\"area\":\"杭州\""));
        assertTrue(event, event.contains("\"current_event\":\"4111000000000\""));

        // The next event carries the session the refresh opened, and names this one as previous.
        String second = "设置-" + System.nanoTime();
        UACountUtil.NewCountBtn("4111300000000", "", second);
        event = eventWith(second);
        assertTrue(event, event.contains("\"seq_id\":\"" + UaManager.getInstance().getSessionId() + "\""));
        assertTrue(event, event.contains("\"previous_event\":\"4111000000000\""));
        assertEquals("10001", UaManager.getInstance().getUserId());
    }
}
