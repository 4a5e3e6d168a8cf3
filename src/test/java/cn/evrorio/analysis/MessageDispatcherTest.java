package cn.evrorio.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.xn.ppcredit.StubServerProcess.stored;

import android.content.SharedPreferences;

import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

/** The A/B client as the app's start sets it up, with its fetch, metrics and error report. */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    /** Waits until the experiments the app's start fetched have been answered and kept. */
    public static void fetched() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(DataStore.PREFS, 0);
        Loop.until(() -> prefs.getLong("request_down", 0) > 0);
    }

    @Test
    public void theStartFetchesTheFlagsFromTheServerAndAPageViewIsUploaded() throws Exception {
        Files.deleteIfExists(Paths.get("target/server/stored/ab.metrics.jsonl"));
        fetched();
        assertTrue(stored("ab.fetches").contains("\"appKey\":\"ppcredit\""));
        assertEquals(1, b_2.a("memberOpenDialog", 0));
        assertEquals(7, b_2.a("noSuchFlag", 7));
        // A flag of another type keeps the default.
        assertEquals(3, b_2.a("loanListStyle", 3));

        // The server's config uploads after each event: the flag's page view goes up.
        Loop.until(() -> stored("ab.metrics").contains("\"name\":\"PV\""));
        String metrics = stored("ab.metrics");
        assertTrue(metrics, metrics.contains("{\"name\":\"PV\",\"count\":1,"));
        assertTrue(metrics, metrics.contains("\"expId\":\"1001\",\"componentsKey\":\"product_detail\""));
    }

    @Test
    public void aSecondFetchWithinTenMinutesIsRefused() throws Exception {
        fetched();
        Boolean[] again = new Boolean[2];
        // The first call may still join the start's own fetch as it ends; the one after it is refused.
        MessageDispatcher.getInstance().sendExperimentRequest(success -> again[0] = success, 5000, false);
        Loop.until(() -> again[0] != null);
        MessageDispatcher.getInstance().sendExperimentRequest(success -> again[1] = success, 5000, false);
        Loop.until(() -> again[1] != null);
        assertFalse(again[1]);
    }

    @Test
    public void tenErrorsAreReportedTogether() throws Exception {
        String mark = UUID.randomUUID().toString();
        for (int i = 0; i < 10; i++) {
            MessageDispatcher.getInstance().sendError(mark + " #" + i);
        }
        Loop.until(() -> stored("ab.errors").contains(mark + " #9"));
        assertTrue(stored("ab.errors").contains(mark + " #0"));
    }
}
