package com.xn.ppcredit.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.app.AlertDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmevel.module.jsbridgenox5.BridgeWebView;
import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.activity.WebViewActivity;
import com.xn.ppcredit.utils.ConstantUtils;
import com.xn.ppcredit.utils.SPUtils;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeWebActivityTest {

    private static JSBridgeWebActivity open(Intent intent) {
        return Robolectric.buildActivity(JSBridgeWebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlShowsThePagesTitleAndAnswersThePageWithTheSession() throws Exception {
        SPUtils.put("app_user_id", "10001");
        SPUtils.put("app_user_phone", "13800000000");
        SPUtils.put("union_token", "tok");
        String url = "https://h5.card-api.example/wxCreditCard/detail/101?appChannel=ddxyk";
        JSBridgeWebActivity activity = open(new Intent().putExtra("url", url));
        BridgeWebView web = activity.findViewById(R.id.bridgeWebView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onReceivedTitle(web, "卡片详情");
        assertEquals("卡片详情", ((TextView) activity.findViewById(R.id.center)).getText().toString());

        JSONObject data = logData(web);
        assertEquals("10001", data.getString("userId"));
        assertEquals("13800000000", data.getString("phone"));
        assertEquals("ddxyk", data.getString("appId"));

        // A page on another host, opened through goNext, gets no session.
        web.new NativeSide().postMessage("{\"handlerName\":\"goNext\",\"data\":\"{\\\"url\\\":\\\"https://news.example/xdy/articleDetail_yq.html\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        JSBridgeWebActivity next = open(shadowOf(activity).getNextStartedActivity());
        JSONObject nextData = logData(next.findViewById(R.id.bridgeWebView));
        assertEquals("", nextData.getString("userId"));
        assertEquals("", nextData.getString("phone"));
        assertFalse(nextData.has("token"));

        // The page's file input opens the photo picker; the album is an ACTION_PICK.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Uri[][] picked = new Uri[1][];
        chrome.onShowFileChooser(web, value -> picked[0] = value, null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        shadowOf(chooser).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(ConstantUtils.mFilePathCallback != null);

        web.new NativeSide().postMessage("{\"handlerName\":\"close\",\"callbackId\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static JSONObject logData(BridgeWebView web) throws Exception {
        web.new NativeSide().postMessage("{\"handlerName\":\"getLogData\",\"callbackId\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String message = (String) new JSONTokener(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).nextValue();
        return new JSONObject(new JSONObject(message).getString("responseData"));
    }

    @Test
    public void offlineThePolicyComesFromTheAppsOwnPageAndOtherPagesShowTheOfflineView() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        JSBridgeWebActivity policy = open(new Intent().putExtra("url", "https://www.wallet.example/user.html")
                .putExtra("title", "用户隐私声明").putExtra("pageFrom", "1"));
        WebView web = policy.findViewById(R.id.bridgeWebView);
        assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("用户隐私声明", ((TextView) policy.findViewById(R.id.center)).getText().toString());

        JSBridgeWebActivity page = open(new Intent().putExtra("url", "https://news.example/xdy/articleDetail_yq.html#/9001"));
        assertEquals(android.view.View.GONE, page.findViewById(R.id.bridgeWebView).getVisibility());
        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webViewActivityLoadsItsUrlUnderItsTitle() {
        String url = "https://html.api-host.example/html/wanghei/index.html?channel=YOUR_CHANNEL_ID&appId=YOUR_APP_ID";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "被拒原因")).setup().get();
        assertEquals("被拒原因", ((TextView) activity.findViewById(R.id.center)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.bridgeWebView)).getLastLoadedUrl());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
