package com.galsanex.sdkservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galsanex.resources.ResourceIds;
import com.galsanex.sdkservice.activity.GFDCordovaCommonActivity;
import com.galsanex.treefinancetools.pulltorefresh.PullToRefreshWebView;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The data service: a task start through its request queue, and its web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GFDServiceTest {

    @Before
    public void setUp() throws Exception {
        StubServerProcess.start();
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data/library.json")), StandardCharsets.UTF_8);
        Matcher key = Pattern.compile("\"publicKey\": \"([^\"]+)\"").matcher(data);
        assertTrue(key.find());
        GFDService.init(RuntimeEnvironment.getApplication(), key.group(1));
    }

    /** Starts a task as a caller does; returns the task the gateway stored. */
    private static String start(Activity activity, int type) throws Exception {
        String user = "user-" + UUID.randomUUID();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("source", "test");
        GFDService.start(activity, user, "30.27", "120.15", "bd09ll", null, extra, type, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String tasks = StubServerProcess.stored("gfd.tasks");
        String task = tasks.substring(tasks.lastIndexOf('\n', tasks.indexOf(user)) + 1);
        return task.substring(0, task.indexOf('\n'));
    }

    @Test
    public void eachStartedTaskOpensItsPageAndKeepsItsId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] services = {"email", "operator"};
        String[] titles = {"邮箱账单授权", "运营商授权"};
        for (int type = 0; type < 2; type++) {
            String task = start(activity, type);
            // The gateway could decrypt the params: the task carries the service, location and extras.
            assertTrue(task, task.contains("\"service\":\"" + services[type] + "\""));
            assertTrue(task, task.contains("\"positionData\":\"30.27,120.15\""));
            assertTrue(task, task.contains("\"extra\":{\"source\":\"test\"}"));
            String taskId = task.replaceAll(".*\"taskId\":\"(\\w+)\".*", "$1");
            assertEquals(taskId, GFDService.getInstance().getTaskInfo().getTaskId());

            GFDCordovaCommonActivity page = Robolectric.buildActivity(GFDCordovaCommonActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(titles[type], ((TextView) page.findViewById(ResourceIds.IdRes.tv_title)).getText().toString());
            PullToRefreshWebView refresh = (PullToRefreshWebView) page.findViewById(ResourceIds.IdRes.pull_refresh_webview);
            assertEquals("https://api.vendor.example/h5/task.html?taskId=" + taskId, shadowOf(refresh.getRefreshableView()).getLastLoadedUrl());
        }

        // A blank uniqueId is refused before anything is sent.
        GFDService.start(activity, " ", null, null, null, null, null, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webScreenShowsItsPageAndInjectsTheBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GFDCordovaCommonActivity.class)
                .putExtra("cordova_title", "运营商授权")
                .putExtra("cordova_load_url", "https://api.vendor.example/h5/task.html?taskId=t1");
        GFDCordovaCommonActivity activity = Robolectric.buildActivity(GFDCordovaCommonActivity.class, intent).setup().get();
        assertEquals("运营商授权", ((TextView) activity.findViewById(ResourceIds.IdRes.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.IdRes.ibtn_back).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.IdRes.ibtn_operation).getVisibility());
        PullToRefreshWebView refresh = (PullToRefreshWebView) activity.findViewById(ResourceIds.IdRes.pull_refresh_webview);
        assertEquals("https://api.vendor.example/h5/task.html?taskId=t1", shadowOf(refresh.getRefreshableView()).getLastLoadedUrl());

        // Once the page is nearly loaded, the bridge script goes in and the loading views go.
        shadowOf(refresh.getRefreshableView()).getWebChromeClient().onProgressChanged(refresh.getRefreshableView(), 100);
        assertTrue(shadowOf(refresh.getRefreshableView()).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(refresh.getRefreshableView()).getLastLoadedUrl().contains("window.GFDBridge"));
        assertEquals(View.GONE, activity.findViewById(ResourceIds.IdRes.pb_loading).getVisibility());

        // A download that no app can open leaves the page as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(refresh.getRefreshableView()).getDownloadListener().onDownloadStart("https://api.vendor.example/report.pdf", "", "", "application/pdf", 1);
        assertFalse(activity.isFinishing());

        activity.findViewById(ResourceIds.IdRes.ibtn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
