package cn.evrorio.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

/** The A/B client as LibProductDetailActivity reads it, with its fetch, metrics and error report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatcherTest {

    private final Boolean[] fetched = new Boolean[1];

    static String stored(String kind) throws Exception {
        Path p = Paths.get("target/server/stored/" + kind + ".jsonl");
        return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
    }

    @Before
    public void setUp() throws Exception {
        StubServerProcess.start();
        Files.deleteIfExists(Paths.get("target/server/stored/ab.metrics.jsonl"));
        MessageDispatcher.getInstance().init(RuntimeEnvironment.getApplication(), "ppcredit");
        MessageDispatcher.getInstance().sendExperimentRequest(success -> fetched[0] = success, 5000, false);
        Loop.until(() -> fetched[0] != null);
    }

    @Test
    public void flagComesFromTheServerAndItsPageViewIsUploaded() throws Exception {
        assertTrue(fetched[0]);
        assertEquals(1, b_2.a("memberOpenDialog", 0));
        assertEquals(7, b_2.a("noSuchFlag", 7));
        // A flag of another type keeps the default.
        assertEquals(3, b_2.a("loanListStyle", 3));

        MessageDispatcher.getInstance().sendMessage(1, "memberOpenDialog", 2.5d);
        MessageDispatcher.getInstance().sendMessage(6);
        Loop.until(() -> {
            try {
                return stored("ab.metrics").contains("\"name\":\"memberOpenDialog\"");
            } catch (Exception e) {
                return false;
            }
        });
        String metrics = stored("ab.metrics");
        assertTrue(metrics, metrics.contains("{\"name\":\"PV\",\"count\":1,"));
        assertTrue(metrics, metrics.contains("\"expId\":\"1001\",\"componentsKey\":\"product_detail\""));
    }

    @Test
    public void aSecondFetchWithinTenMinutesIsRefused() throws Exception {
        fetched[0] = null;
        MessageDispatcher.getInstance().sendExperimentRequest(success -> fetched[0] = success, 5000, false);
        Loop.until(() -> fetched[0] != null);
        assertFalse(fetched[0]);
    }

    @Test
    public void tenErrorsAreReportedTogether() throws Exception {
        String mark = UUID.randomUUID().toString();
        for (int i = 0; i < 10; i++) {
            MessageDispatcher.getInstance().sendError(mark + " #" + i);
        }
        Loop.until(() -> {
            try {
                return stored("ab.errors").contains(mark + " #9");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(stored("ab.errors").contains(mark + " #0"));
    }
}
