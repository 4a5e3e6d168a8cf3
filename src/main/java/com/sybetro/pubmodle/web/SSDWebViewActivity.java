/*
 * Shows a web page, taken from the launching Intent's "url" extra, in a bridge-enabled WebView
 * under a title bar set from the "title" and "isShowBack" extras. On creation it adds device,
 * version, app-name and channel parameters to the address and loads it with signed request
 * headers. It then registers named bridge handlers. Through them the page can open more instances
 * of this screen, open outside links, close the screen, or return results to the caller through
 * result codes. File uploads from the page go through an image picker popup, and the pending
 * upload callback is answered either when the popup closes without launching anything or in
 * onActivityResult, which also reloads the page after a city is picked. The back key walks the
 * WebView history before it closes the screen.
 */
package com.sybetro.pubmodle.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Activity.ChoseCityActivity;
import com.sybetro.pubmodle.Model.AddBankBean;
import com.sybetro.pubmodle.Model.Output.BaseTowOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.Model.SheBaoLoginBean;
import com.sybetro.pubmodle.Model.TagUrlBean;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.config.ProductLauncher;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.AppInfoUtils;
import com.sybetro.pubmodle.utils.DateUtils;
import com.sybetro.pubmodle.utils.Md5Util;
import com.sybetro.pubmodle.utils.QueryBuilder;
import com.google.gson.Gson;
import com.lanmevel.module.jsbridgenox5.BridgeWebView;
import com.lanmevel.module.jsbridgenox5.BridgeHandler;
import com.lanmevel.module.jsbridgenox5.CallBackFunction;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传递URL加载WebView
 */
public class SSDWebViewActivity extends Activity {

    /**
     * Sent as the app-id header and also hashed into the timestamp signature, so both headers
     * change together if this value changes.
     */
    private static final String APP_ID = "YOUR_APP_ID";

    private BridgeWebView webView;
    private TextView titleView;
    private ImageView backButton;
    private RelativeLayout titleBar;
    /**
     * Session object whose getIv() value is appended to both signature strings and whose
     * getOrgId() goes into the city-picker tag.
     */
    private PubManager appSession;
    /**
     * Holds the address exactly as received, before the tracking parameters are added; the
     * back-key check and the city reload both reuse this raw value.
     */
    private String url = "";
    private String title = "";
    private int requestState = 0;
    /**
     * Comes from the "isShowBack" extra and defaults to true when the extra is absent.
     */
    private boolean showBackButton;
    /**
     * Holds this Activity so the anonymous handlers and listeners below can build Intents and send
     * broadcasts.
     */
    private Context context;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.ssd_activity_web);
        appSession = PubManager.getInstance();
        context = this;
        // Extras are read and the page is loaded only here, so each page opened from the bridge
        // gets its own new instance of this screen.
        initViews();

    }

    /**
     * Runs once from onCreate: it reads the extras, builds the signed request, loads the page,
     * then wires every bridge handler and the chrome client.
     */
    private void initViews() {

        webView = (BridgeWebView) findViewById(ResourceIds.id.bridge_web_view);

        titleView = (TextView) findViewById(ResourceIds.id.center);
        backButton = (ImageView) findViewById(ResourceIds.id.back);
        titleBar = (RelativeLayout) findViewById(ResourceIds.id.rl_title);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title-bar arrow always closes the whole screen, unlike the hardware back
                    // key, which first walks the web history.
                    finish();
                }
            });


        // The "url" extra must be present, because the split and contains calls below use it
        // directly.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        showBackButton = getIntent().getBooleanExtra("isShowBack", true);
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        titleView.setText(title);

        Map<String, String> mHeads=new HashMap<>();
        HashMap<String, String> requestMap = new HashMap<>();
        // A missing or empty channel value falls back to "test", so appChannel is never sent
        // blank.
        String channel = AppInfoUtils.getMetaData(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            channel = "test";
        }
        requestMap.put("appDevice", "A");
        requestMap.put("appVersion", AppInfoUtils.getAppVersionName(context));
        requestMap.put("appName", "sbd");
        requestMap.put("appChannel", channel);
        // Index 1 is the original query, the text after the first "?", which is added to the
        // signature; any later "?" pieces are ignored.
        String[] urlarray = url.split("[?]");
        String fullUrl = url;
        if (url.contains("?")) {
            fullUrl += "&";
        } else {
            fullUrl += "?";
        }
        fullUrl += QueryBuilder.create().buildQueryString(requestMap);

        String signstr = QueryBuilder.create().buildQueryString(requestMap);
        if (urlarray.length > 1) {
            signstr += "&" + urlarray[1];
        }
        signstr += "&" + appSession.getIv();
        String xygjsign = Md5Util.md5(signstr);
        mHeads.put("X-XYGJ-APPID", APP_ID);
        // The timestamp is signed separately as md5 of "timestamp&APP_ID&iv", so the header must
        // carry the same string that went into the hash.
        String timestamp = DateUtils.getTimestamp();
        mHeads.put("X-XYGJ-TIMESTAMP", timestamp);
        mHeads.put("X-XYGJ-TIMESTAMP-SIGN", Md5Util.md5(timestamp + "&" + APP_ID + "&" + appSession.getIv()));
        mHeads.put("X-XYGJ-SIGN", xygjsign);
        mHeads.put("X-XYGJ-SIGNVERSION", "1");

        // The headers go only with this call; the city reload in onActivityResult calls loadUrl
        // without them.
        webView.loadUrl(fullUrl,mHeads);

        Log.d("SSDWebViewActivity", "==加载地址==" + fullUrl);

        // The page asks for a new screen of this Activity. It needs string "title", string "url"
        // and boolean "isShowBack". A missing or mistyped key throws before startActivity, so
        // nothing opens and "error" is sent back.
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String titleStr = jsonObject.getString("title");
                    String webUrl = jsonObject.getString("url");
                    boolean isShowBack = jsonObject.getBoolean("isShowBack");
                    Log.d("SSDWebViewActivity", "==启动==" + webUrl);
                    Intent intent = new Intent(context, SSDWebViewActivity.class);
                    intent.putExtra("title", titleStr);
                    intent.putExtra("url", webUrl);
                    intent.putExtra("isShowBack", isShowBack);
                    startActivity(intent);
                    function.onCallBack("success with android !");
                } catch (JSONException e) {
                    function.onCallBack("error with android !");
                }
            }
        });

        // Handles messages sent without a handler name by opening the JSON "url" in an outside app
        // as a browsable VIEW intent. Bad JSON is ignored and a missing app is only logged, and in
        // every case the page still gets a reply.
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("SSDWebViewActivity", "Android得到js发送来的消息 = " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String webUrl = jsonObject.getString("url");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (JSONException e) {

                } catch (ActivityNotFoundException e) {
                    Log.e("SSDWebViewActivity", "no activity for url", e);
                }
                // the default impl
                function.onCallBack("Android发消息给js");

            }

        });

        // Closes the screen without answering the page's callback and without setting a result.
        webView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("SSDWebViewActivity", "==关闭==" + url);
                finish();
            }

        });

        // Reports consent to the caller: flag true gives result code 1 and false gives 2. Data
        // that cannot be parsed closes the screen with no result set.
        webView.registerHandler("agreeFn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject(data);
                    boolean isAgreeFn = obj.getBoolean("flag");
                    if (isAgreeFn) {
                        setResult(1);
                    } else {
                        setResult(2);
                    }
                    finish();
                } catch (JSONException e) {
                    finish();
                }
            }

        });

        // For operate "login" with a successful login, it broadcasts the account id and also
        // returns it with result code 11; a failed login does nothing. Any other operate value
        // opens the city picker with request code 1, and onActivityResult handles the answer.
        webView.registerHandler("shebaoOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                SheBaoLoginBean bean = gson.fromJson(data, SheBaoLoginBean.class);
                String operate = bean.getOperate();
                // Comparing from the literal means a null operate goes to the city-picker branch
                // instead of throwing.
                if ("login".equals(operate)) {
                    boolean bloginSuccess = bean.isLoginSuccess();
                    if (bloginSuccess) {
                        Intent intent = new Intent();
                        intent.setAction("com.sybetro.message");
                        intent.putExtra("accountid", bean.getAccountId());
                        context.sendBroadcast(intent);
                        Intent resintent = new Intent();
                        resintent.putExtra("accountid", bean.getAccountId());
                        setResult(11, resintent);
                        finish();
                    }
                } else {
                    ProductLauncher.emptyStub(context, "91-shebao-" + appSession.getOrgId() + "-city");
                    Intent intent = new Intent(context, ChoseCityActivity.class);
                    startActivityForResult(intent, 1);

                }

            }


        });
        // Uses the same result code 21 and "result" extra key as bindCardResult, so the caller can
        // tell the two apart only by the type of the object in the extra.
        webView.registerHandler("getResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AddBankBean addBankBean = JsonParser.parse(data, AddBankBean.class);
                Intent intent = new Intent();
                intent.putExtra("result", addBankBean);
                setResult(21, intent);
                finish();
            }

        });

        webView.registerHandler("bindCardResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BaseTowOutput towOutput = JsonParser.parse(data, BaseTowOutput.class);
                Intent intent = new Intent();
                intent.putExtra("result", towOutput);
                setResult(21, intent);
                finish();
            }

        });


        // Unlike showHeader, this passes no isShowBack, so the new screen falls back to true and
        // shows the back arrow.
        webView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TagUrlBean bean = JsonParser.parse(data, TagUrlBean.class);
                String title = bean.getTitle();
                String url = bean.getUrl();
                Intent intent = new Intent(context, SSDWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }

        });

        // Only the exact message "再次申请" opens the product detail and closes this screen; any other
        // message, and bad JSON, leaves the page as it is.
        webView.registerHandler("applyAgain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    String productId = jsonObject.getString("productId");
                    String productName = jsonObject.getString("productName");
                    if (msg.equals("再次申请")) {
                        ProductLauncher.openProductDetail(productId, productName, context);
                        finish();
                    }

                } catch (JSONException e) {
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog answers the callback later, when the user presses one of its buttons.
                askLocation(SSDWebViewActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Single-Uri path: the callback is stored in uploadMessage, which the popup's dismiss
            // listener and onActivityResult answer on builds below Lollipop.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                setUploadMessage(uploadMsg);
                showFileChooser();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                setUploadMessage(uploadMsg);
                if (acceptType == null || acceptType.length() == 0 || acceptType.contains("image/")) {
                    showFileChooser();
                } else {
                    uploadMsg.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                setUploadMessage(uploadMsg);
                if (acceptType == null || acceptType.length() == 0 || acceptType.contains("image/")) {
                    showFileChooser();
                } else {
                    uploadMsg.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier pending callback is answered with null first, so it is not left
                // waiting once the new one replaces it.
                if (uploadMessageLollipop != null) {
                    uploadMessageLollipop.onReceiveValue(null);
                    uploadMessageLollipop = null;
                }
                uploadMessageLollipop = filePathCallback;

                // On ActivityNotFoundException the field is cleared and false is returned, so this
                // class no longer holds the callback.
                try {
                    showFileChooser();
                    return true;
                } catch (ActivityNotFoundException e) {
                    uploadMessageLollipop = null;
                    return false;
                }
            }
        });

    }


    /**
     * Each call creates a fresh popup anchored at the bottom of the root view. A photo or gallery
     * pick it launches comes back through onActivityResult: the 4097 branch reads the popup's
     * image path and the 4098 branch reads the returned data.
     */
    protected void showFileChooser() {
        View parent = findRootView(this);
        chooserPopup = new ImagePickerPopup(this);
        chooserPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chooserPopup.restoreBackground();
                // If the popup launched an activity, the callback stays pending for
                // onActivityResult; if it was dismissed without a choice, the callback is
                // cancelled here so the page does not wait forever.
                if (chooserPopup.isLaunched()) {
                    // 选择的是图片并且返回成功
                } else {
                    // 选择的是图片并且返回失败
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        if (uploadMessageLollipop != null) {
                            // parseResult with RESULT_CANCELED and no data gives null, which tells
                            // the page nothing was chosen.
                            uploadMessageLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_CANCELED, null));
                            uploadMessageLollipop = null;
                        }
                    } else {

                        if (null != uploadMessage) {

                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                    }
                }
            }
        });
        chooserPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * Returns the first child of the content frame, the inflated layout, which serves only as the
     * popup anchor; setContentView must have run first.
     */
    private static View findRootView(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        return contentView.getChildAt(0);
    }


    /**
     * Replaced on each showFileChooser. The photo branch of onActivityResult reads its image path,
     * so it must stay the same instance between opening the popup and getting the result.
     */
    private ImagePickerPopup chooserPopup = null;

    /**
     * Pending callback for the single-Uri path; each answer below clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    //5.0+
    private ValueCallback<Uri[]> uploadMessageLollipop;

    /** Asks the user whether the page's origin may read the location, and answers the page. */
    static void askLocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // The origin is the only message shown. OK grants and Cancel denies, both with retain
        // false so the choice is not remembered, and setCancelable(false) forces a button press so
        // the callback is always answered.
        new AlertDialog.Builder(activity)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The two-argument overload passes its raw ValueCallback through here as well.
     */
    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }


    /**
     * 捕捉返回键，实现网页返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            // When the launch address contains one fixed page address and the WebView sits at
            // history index 1, back closes the screen instead of returning to entry 0.
            if (this.webView.copyBackForwardList().getCurrentIndex() == 1 && url.contains("http://www.partner.example/h5/index.aspx?com=creditLoanAll")) {
                finish();
            } else {
                webView.goBack();
            }
            return true;
        }
        // With no history, only the first press finishes; repeat events from a held key go on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A non-OK result cancels any pending upload callback first. Each delivery clears its
        // field, so the request-code branches below then find null and skip; a cancelled photo
        // therefore answers the page only once, with null.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("XHChromeWebView", "FileChooser failed,result code:" + resultCode + " requestCode" + requestCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessageLollipop != null) {
                    uploadMessageLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessageLollipop = null;
                }
            } else {
                if (null != uploadMessage) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }


        // Photo branch: the file path comes from the popup, and the file Uri is wrapped in an
        // Intent so parseResult can extract it on Lollipop and later.
        if (requestCode == 4097) {
            // 拍照
            // TODO 判断文件是否存在
            Uri uri = Uri.fromFile(new File(chooserPopup.getImagePath()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessageLollipop != null) {
                    Intent intents = new Intent();
                    intents.setData(uri);
                    uploadMessageLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intents));
                    uploadMessageLollipop = null;
                }
            } else {

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == 4098) {
            // 选择的图片结果
            Uri uri = intent == null ? null : intent.getData();
            // Gallery branch: newer builds hand the whole Intent to parseResult, and older builds
            // pass the Uri only when one actually came back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessageLollipop != null) {
                    uploadMessageLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessageLollipop = null;
                }
            } else {
                if (uri instanceof Uri) {
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == 1 && resultCode == 11) {
            SheBaoCity sheBaoCity = (SheBaoCity) intent.getSerializableExtra("city");
            if (sheBaoCity == null) {
                return;
            }
            String code = sheBaoCity.getCode();
            // Only the name is URL-encoded, using the default-charset overload; the code and
            // ishelp value are appended as they are.
            String cityname = URLEncoder.encode(sheBaoCity.getName());
            int ishelp = sheBaoCity.getIshelp();
            String login_url = this.url + "&citycode=" + code + "&ishelp=" + ishelp + "&cityname=" + cityname;
            // History is cleared before the reload so the back key does not walk back into the
            // page from before the city was chosen.
            webView.clearHistory();
            webView.removeAllViews();
            webView.loadUrl(login_url);
            Log.d("SSDWebViewActivity", "login_url:" + login_url);
        }
    }
}
