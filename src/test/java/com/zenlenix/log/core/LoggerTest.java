package com.zenlenix.log.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The logger RequestSetData.build sets up: on, a line reaches logcat in its box; off, nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    private static List<String> lines(String text) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) out.add(item.tag + " " + item.msg);
        }
        return out;
    }

    @Test
    public void followsTheLogSwitch() {
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setOpenLog(true).build();
        Logger.tag("network").log("first line\nsecond line");
        // One line per adapter set up in this process (the app's start sets one up as well).
        List<String> first = lines("first line");
        assertFalse(first.isEmpty());
        for (String line : first) assertEquals("network-request-network │ first line", line);
        assertEquals(first.size(), lines("second line").size());

        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setOpenLog(false);
        Logger.tag("network").log("hidden line");
        assertTrue(lines("hidden line").isEmpty());
    }
}
