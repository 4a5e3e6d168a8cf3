package com.sybetro.pubmodle.web;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.lanmevel.module.jsbridgenox5.BridgeWebView;
import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebJsBridgeActivityTest;
import com.sybetro.pubmodle.Activity.ChoseCityActivity;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.utils.Md5Util;
import com.sybetro.pubmodle.utils.WebLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SSDWebViewActivityTest.ChooserResult.class)
public class SSDWebViewActivityTest {
    static final String LOGIN = "https://alpha.example/h5/sbd/login_app.html?uid=dev&appid=p1";

    /** The system WebView's reading of a file chooser's result (no WebView provider here). */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    public static void post(BridgeWebView web, String handler, String data) {
        web.new NativeSide().postMessage("{\"handlerName\":\"" + handler + "\",\"data\":" + data + "}");
        ShadowLooper.idleMainLooper();
    }

    static void app(Application app, String action, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = name;
        info.activityInfo.packageName = "com.example.pictures";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.pictures";
        Intent intent = new Intent(action);
        if (Intent.ACTION_GET_CONTENT.equals(action)) intent.addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void thePageIsSignedItsHandlersAnswerAndItsFileChooserTakesAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PubManager.init(app, "https://api.loanmarket.example/", false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.launchWithTitle(caller, "登录", LOGIN);
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(SSDWebViewForProductActivity.class.getName(), open.getComponent().getClassName());

        SSDWebViewActivity page = Robolectric.buildActivity(SSDWebViewActivity.class, new Intent(app, SSDWebViewActivity.class)
                .putExtra("url", LOGIN).putExtra("title", "登录")).setup().get();
        ShadowActivity shadow = shadowOf(page);
        BridgeWebView web = page.findViewById(R.id.bridge_web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        String channel = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        String query = "appChannel=" + channel + "&appDevice=A&appName=sbd&appVersion=" + version;
        assertEquals(LOGIN + "&" + query, shadowWeb.getLastLoadedUrl());
        assertEquals(Md5Util.md5(query + "&uid=dev&appid=p1&" + PubManager.getIv()),
                shadowWeb.getLastAdditionalHttpHeaders().get("X-XYGJ-SIGN"));

        // Choosing the city reloads the login page for it.
        post(web, "shebaoOperate", "{\"operate\":\"city\"}");
        Intent choose = shadow.getNextStartedActivity();
        assertEquals(ChoseCityActivity.class.getName(), choose.getComponent().getClassName());
        SheBaoCity city = new Gson().fromJson("{\"code\":\"shenzhen\",\"name\":\"深圳\",\"ishelp\":1}", SheBaoCity.class);
        shadow.receiveResult(choose, 11, new Intent().putExtra("city", city));
        assertEquals(LOGIN + "&citycode=shenzhen&ishelp=1&cityname=%E6%B7%B1%E5%9C%B3", shadowWeb.getLastLoadedUrl());

        post(web, "goWeb", "{\"title\":\"社保明细\",\"url\":\"https://alpha.example/h5/detail.html\"}");
        assertEquals("https://alpha.example/h5/detail.html", shadow.getNextStartedActivity().getStringExtra("url"));

        // The page's file chooser: a photo from the camera goes back to the page.
        // Android hands the photo's file uri to the media provider when the camera is started.
        Robolectric.setupContentProvider(WebJsBridgeActivityTest.MediaScanner.class, MediaStore.AUTHORITY);
        app(app, MediaStore.ACTION_IMAGE_CAPTURE, "Camera");
        app(app, Intent.ACTION_GET_CONTENT, "Gallery");
        final Uri[][] chosen = new Uri[1][];
        shadowWeb.getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.view_camera).performClick();
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(new ComponentName("com.example.pictures", "Camera"), camera.getComponent());
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("file", chosen[0][0].getScheme());
        assertTrue(chosen[0][0].getPath().matches(".*/webpicker/capture/\\d{14}\\.png"));

        // A successful login reports the account and closes the page.
        post(web, "shebaoOperate", "{\"operate\":\"login\",\"loginSuccess\":true,\"accountId\":\"301\"}");
        assertEquals(11, shadow.getResultCode());
        assertEquals("301", shadow.getResultIntent().getStringExtra("accountid"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.sybetro.message", sent.get(sent.size() - 1).getAction());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theProductPageReportsItsAgreementAndOpensPagesInItself() {
        Application app = RuntimeEnvironment.getApplication();
        PubManager.init(app, "https://api.loanmarket.example/", false);
        SSDWebViewForProductActivity page = Robolectric.buildActivity(SSDWebViewForProductActivity.class, new Intent(app, SSDWebViewForProductActivity.class)
                .putExtra("url", "http://beta.example/h5/sbd/zhima.html").putExtra("title", "芝麻信用")).setup().get();
        ShadowActivity shadow = shadowOf(page);
        BridgeWebView web = page.findViewById(R.id.bridge_web_view);
        assertEquals("http://beta.example/h5/sbd/zhima.html", shadowOf(web).getLastLoadedUrl());

        post(web, "showHeader", "{\"title\":\"授权\",\"url\":\"http://beta.example/h5/a.html\",\"isShowBack\":false}");
        Intent header = shadow.getNextStartedActivity();
        assertEquals(SSDWebViewForProductActivity.class.getName(), header.getComponent().getClassName());
        assertEquals(false, header.getBooleanExtra("isShowBack", true));

        post(web, "agreeFn", "{\"flag\":true,\"msg\":\"authorized\"}");
        assertEquals(1, shadow.getResultCode());
        assertEquals("authorized", shadow.getResultIntent().getStringExtra("msg"));
        assertTrue(page.isFinishing());
    }
}
