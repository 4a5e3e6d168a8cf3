package com.galsanex.treefinancetools.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.galsanex.treefinancetools.webview.BaseWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A page's plug-in request through JsBridge, PluginManager, the plug-in and back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {

    /** A plug-in the host app hands in: "echo" answers the page's text. */
    public static class EchoPlugin extends Plugin {
        @Override
        public boolean execute(String action, JSONObject data, PluginCallback callback) {
            if (!"echo".equals(action)) return false;
            callback.sendResult(new PluginResult(0, data.optString("text")));
            return true;
        }
    }

    private BaseWebView webView;
    private JsBridge bridge;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BaseWebView(activity);
        activity.setContentView(webView);
        PluginManager manager = new PluginManager(webView,
                Arrays.asList(new PluginEntry("demo", EchoPlugin.class.getName(), false),
                        new PluginEntry("broken", "no.such.Plugin", false)), null);
        manager.init();
        bridge = new JsBridge(activity, manager);
    }

    private String answer(String uri, String params) {
        bridge.processJSAPIRequest(uri, params);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void thePluginAnswersUnderTheCallbackId() {
        assertEquals("javascript:window.GFDBridge&&GFDBridge.onResult(\"c1\",{\"status\":0,\"message\":\"hi\","
                        + "\"keepCallback\":false,\"service\":\"demo\",\"action\":\"echo\"})",
                answer("demo.echo", "{\"callbackID\":\"c1\",\"text\":\"hi\"}"));
    }

    @Test
    public void unknownPluginsAndActionsAreRefused() throws Exception {
        assertEquals(40001, result(answer("nosuch.echo", "{\"callbackID\":\"c2\"}")).getInt("status"));
        assertEquals(40002, result(answer("demo.shout", "{\"callbackID\":\"c3\"}")).getInt("status"));
        // A listed plug-in whose class can't be made is refused like an unknown one.
        assertEquals(40001, result(answer("broken.run", "{\"callbackID\":\"c4\"}")).getInt("status"));
    }

    private static JSONObject result(String url) throws Exception {
        return new JSONObject(url.substring(url.indexOf(',') + 1, url.length() - 1));
    }
}
