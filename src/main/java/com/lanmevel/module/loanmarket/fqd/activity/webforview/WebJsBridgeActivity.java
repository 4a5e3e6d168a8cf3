/*
 * Hosts a bridge web view that loads the "url" intent extra and serves named native handlers to
 * page scripts. Leaving the page goes through goBack, from the back key or the goback button,
 * unless the page has set shielded through backToFrontPageNativeCallBack. The close button always
 * finishes. showNativeCamera stores the page's callback and requests camera permission; on a
 * grant, takePhoto starts the system camera writing to a timestamped file under /credit/ on
 * external storage. onActivityResult compresses that file and sends a JSON reply with its Base64
 * through the stored callback. Several handlers have empty bodies and send no reply.
 */
package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmevel.module.jsbridgenox5.JsCallback;
import com.lanmevel.module.jsbridgenox5.JsHandler;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.callback.ValueCallback2;
import com.galsanex.treefinancetools.ToastUtils;
import com.lanmevel.module.loanmarket.quickloan.view.DialogHelper;
import com.lanmevel.module.loanmarket.fqd.view.zyjs.ZhongYouBridgeWebView;
import com.lanmevel.module.loanmarket.fqd.view.zyjs.ZhongYouBridgeWebViewClient;
import com.yanzhenjie.permission.d;
import com.yanzhenjie.permission.h;
import com.yanzhenjie.permission.j;
import com.zxy.a.b.g;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridgeActivity extends Activity {

    private ZhongYouBridgeWebView webView;

    private TextView titleText;
    private TextView closeButton;
    private TextView goBackButton;

    /**
     * Replaced in onCreate by the intent extra, which may be null; a null or empty value loads
     * nothing.
     */
    private String url = "";
    /**
     * Set by any load error and never cleared, after which goBack finishes the activity instead of
     * navigating back.
     */
    private boolean loadError = false;

    // 页面要求屏蔽返回操作
    private boolean shielded;

    /**
     * goBack pops this only when it holds more than one entry, then shows the new top as the
     * title.
     */
    private Stack<String> history;

    /**
     * Holds the callback from the most recent showNativeCamera call; each call overwrites it, and
     * onActivityResult replies through it.
     */
    JsCallback jsCallback;
    /**
     * Path relative to external storage, written by takePhoto and read back in onActivityResult to
     * find the captured file.
     */
    String pendingPhotoPath;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lm_activity_web_js_bridge);
        // Created before any handler or goBack can use it.
        history = new Stack<>();

        titleText = (TextView) findViewById(R.id.title);
        webView = (ZhongYouBridgeWebView) findViewById(R.id.webview);
        closeButton = (TextView) findViewById(R.id.close);
        goBackButton = (TextView) findViewById(R.id.goback);


        url = getIntent().getStringExtra("url");

        webView.setWebViewClient(new ZhongYouBridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // super is not called, and the flag makes every later goBack finish the activity.
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // An empty or null title falls back to "网页".
                String t = TextUtils.isEmpty(title) ? "网页" : title;
                titleText.setText(t);
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shielding blocks the on-screen back button as well as the back key.
                if (!shielded) {
                    goBack();
                }
            }
        });

        // Caching is off, so every load fetches fresh content. DOM storage and database are on for
        // the page's scripts, and file-URL cross access is off.
        WebSettings ws = webView.getSettings();

        ws.setDefaultTextEncodingName("utf-8");
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);//  不使用缓存
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setSavePassword(true);
        ws.setDisplayZoomControls(false);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.requestFocus();

        // Handlers are registered before loadUrl, so the page can call them during its first load.
        registerJsHandlers();

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When shielded, the method returns without calling super, so the default back-key
            // handling in onKeyDown is skipped.
            if (shielded) {
                return false;
            } else {
                // goBack returns false after it has finished the activity, and the key then falls
                // through to super.
                if (goBack()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerJsHandlers() {


        // Empty handler: a call to nativeShare gets no reply.
        webView.registerHandler("nativeShare", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

            }
        });

        webView.registerHandler("showNativeCamera", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // The callback must be stored here because the reply arrives later in
                // onActivityResult, after the permission and camera steps.
                WebJsBridgeActivity.this.jsCallback = jsCallback;
                requestCameraPermission();
            }
        });

        webView.registerHandler("closeNativePage", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // Closes the page whatever payload is sent.
                finish();
            }
        });

        webView.registerHandler("backToFrontPageNativeCallBack", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // A payload of {"isShielded":"1"} turns shielding on. Any other value, a missing
                // key (getString throws), or invalid JSON turns it off.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String isShielded = jsonObject.getString("isShielded");
                    if (isShielded.equals("1")) {
                        shielded = true;
                    } else {
                        shielded = false;
                    }
                } catch (JSONException e) {
                    shielded = false;
                }
            }
        });

        // Empty handler: a call to modifyNativeTitle changes nothing.
        webView.registerHandler("modifyNativeTitle", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

            }
        });

        webView.registerHandler("checkLoginStatusCallback", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

            }
        });

        webView.registerHandler("checkRealNameAuthStatus", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

            }
        });

    }

    private boolean goBack() {
        // The view navigates back only when it has history and no load error has occurred.
        // Otherwise the activity finishes and false is returned.
        if (webView.canGoBack() && !loadError) {
            webView.goBack();
            if (history.size() > 1) {
                history.pop();
                titleText.setText(history.peek());
            }
            return true;
        } else {
            finish();
            return false;
        }
    }

    /**
     * onSucceed compares against this, so only this request leads to takePhoto.
     */
    private static final int REQUEST_CAPTURE_PERMISSION = 101;

    /**
     * 申请摄像头权限。
     */
    private void requestCameraPermission() {
        // The chain is given this request code, the CAMERA permission, permissionCallback, and a
        // listener whose showRequestPermissionRationale shows the confirm dialog below.
        com.yanzhenjie.permission.a_2.a(this).b(REQUEST_CAPTURE_PERMISSION)
                .b(new String[]{Manifest.permission.CAMERA})
                .b(permissionCallback)
                .a(new j() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final h rationale) {
                        DialogHelper.getInstance().showConfirmDialog(WebJsBridgeActivity.this,
                                "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！",
                                "取消", "继续", new ValueCallback2() {
                                    @Override
                                    public void onResult(Object value) {
                                        // The dialog result is cast to int. Only BUTTON_NEGATIVE
                                        // acts on the rationale object, and any other button does
                                        // nothing.
                                        int result = (int) value;
                                        switch (result) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                rationale.c();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });

                    }
                })
                .b();
    }

    /**
     * 权限申请结果监听：
     */
    private d permissionCallback = new d() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // Only this request code starts the camera, and other codes are ignored.
            if (requestCode == REQUEST_CAPTURE_PERMISSION) {
                takePhoto();
            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            // The settings dialog appears only when this check on the denied list passes.
            // Otherwise a denial ends silently and the page gets no reply.
            if (com.yanzhenjie.permission.a_2.a(WebJsBridgeActivity.this, deniedPermissions)) {
                DialogHelper.getInstance().showSingleButtonDialog(WebJsBridgeActivity.this, "",
                        "为了让 更好地为您服务，请开启程序相关权限。",
                        "前往开启", new ValueCallback2() {
                            @Override
                            public void onResult(Object value) {
                                // The "package:" scheme URI is what
                                // ACTION_APPLICATION_DETAILS_SETTINGS expects, and it opens this
                                // app's settings page.
                                Uri uri = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                startActivity(intent);
                            }
                        });
            }
        }
    };

    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        // Capture needs mounted external storage; without it, only a toast is shown and the page
        // gets no reply.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dirs = new File(Environment.getExternalStorageDirectory() + "/credit/");
            if (!dirs.exists()) {
                // Creates /credit/ if it is missing, so the camera has a directory to write into.
                dirs.mkdir();
            }
            // The name is the current time in milliseconds, giving "/credit/<millis>.jpg" relative
            // to external storage.
            pendingPhotoPath = "/credit/" + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), pendingPhotoPath)));
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showToast(WebJsBridgeActivity.this, "没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; whether the file exists decides if a reply is attempted.
        if (requestCode == 1) {
            File f = new File(Environment.getExternalStorageDirectory() + pendingPhotoPath);
            if (f.exists()) {
                new HashMap<>(4);
                com.zxy.a.a_2.b_2 options = new com.zxy.a.a_2.b_2();
                options.b = 720;
                options.c = 1280;
                com.zxy.a.a_2.a().a(f).a().a(options).a(new g() {
                    @Override
                    public void a(boolean success, String outfile, Throwable error) {
                        // A failed compression or null output sends nothing, so the page waits
                        // with no reply.
                        if (!success || outfile == null) {
                            return;
                        }
                        // The reply has the shape
                        // {"code":"00","message":"调用相机成功","imageBase64":"<data>"}.
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("code", "00");
                        map.put("message", "调用相机成功");
                        map.put("imageBase64", encodeFileToBase64(outfile));
                        JSONObject jsonObject = new JSONObject(map);
                        String data = jsonObject.toString();
                        // When no callback was stored, the encoded image is built and then
                        // dropped.
                        if (jsCallback != null) {
                            jsCallback.send(data);
                        }

                    }
                });
            }
        }
    }

    /**
     * Reads the file into a buffer sized by available() and encodes only the bytes actually read,
     * using flag 0, Base64.DEFAULT, which inserts line breaks. The result is null when the file
     * cannot be opened or read.
     */
    public static String encodeFileToBase64(String filePath) {
        File file = new File(filePath);
        FileInputStream fis = null;
        String base64 = null;
        try {
            fis = new FileInputStream(file);
            byte[] bytes = new byte[fis.available()];
            base64 = Base64.encodeToString(bytes,0,fis.read(bytes),0);
        } catch (FileNotFoundException e) {
            // Both catch blocks fall through to return base64, which is still null at that point.
            if(fis == null){
                return base64;
            }
        } catch (IOException e) {
            if(fis == null){
                return base64;
            }
        } finally {
            // The stream is closed on every path that opened it, and a failure on close is
            // ignored.
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return base64;
    }

}
