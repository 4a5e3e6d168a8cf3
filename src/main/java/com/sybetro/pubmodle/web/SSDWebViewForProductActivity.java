/*
 * Hosts a JavaScript-bridge web view whose page comes from the url, title and isShowBack extras,
 * and turns named bridge calls from the page into native actions. These actions open further
 * instances of this activity, open external links, finish with result codes for the caller,
 * broadcast a login, pick a city, or offer a phone call. File-upload requests from the page are
 * routed to an ImagePickerPopup, and the picker's result comes back through onActivityResult,
 * which answers the pending upload callback and clears it. The back key walks the web history
 * before it closes the activity.
 */
package com.sybetro.pubmodle.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetro.pubmodle.Activity.ChoseCityActivity;
import com.sybetro.pubmodle.Model.AddBankBean;
import com.sybetro.pubmodle.Model.Output.BaseTowOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.Model.SheBaoLoginBean;
import com.sybetro.pubmodle.Model.TagUrlBean;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.config.ProductLauncher;
import com.sybetro.pubmodle.dialog.CallPhoneDialog;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.google.gson.Gson;
import com.lanmevel.module.jsbridgenox5.BridgeHandler;
import com.lanmevel.module.jsbridgenox5.BridgeWebView;
import com.lanmevel.module.jsbridgenox5.CallBackFunction;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SSDWebViewForProductActivity extends Activity {
    private BridgeWebView webView;
    private String title = "";
    private ImageView backButton;
    private TextView titleView;
    private String url = "";
    /**
     * Pending upload callbacks from the page: uploadMessage serves the pre-Lollipop
     * openFileChooser path and uploadMessageAboveL serves onShowFileChooser. Each is set to null
     * once answered, so no answer is delivered twice.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private Context context;
    private int state = 0;
    /**
     * The most recently shown popup. onActivityResult reads the camera output path from it, so it
     * must still be the instance that launched the camera.
     */
    private ImagePickerPopup imagePicker = null;
    private RelativeLayout titleBar;
    private boolean showBack;
    private PubManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssd_activity_web);
        manager = PubManager.getInstance();
        context = SSDWebViewForProductActivity.this;
        initWebView();
    }


    private void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.bridge_web_view);
        titleView = (TextView) findViewById(R.id.center);
        backButton = (ImageView) findViewById(R.id.back);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSDWebViewForProductActivity.this.finish();
            }
        });

        // A missing url or title extra yields null. isShowBack defaults to true, which is how
        // pages opened by goWeb get a back button.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        showBack = getIntent().getBooleanExtra("isShowBack", true);
       if (showBack) {
           backButton.setVisibility(View.VISIBLE);
       } else {
           backButton.setVisibility(View.GONE);
       }


        titleView.setText(title);
        webView.loadUrl(url);
        Log.d("SSDWebViewActivity", "==加载地址==" + url);
        // Expects JSON with title, url and isShowBack. Any missing key throws JSONException, so
        // nothing is opened and the page receives the error reply instead.
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                try {
                    JSONObject object = new JSONObject(data);
                    String title = object.getString("title");
                    String url = object.getString("url");
                    boolean isShowBack = object.getBoolean("isShowBack");
                    Log.d("SSDWebViewActivity", "==启动==" + url);
                    Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    intent.putExtra("isShowBack", isShowBack);
                    startActivity(intent);
                    callBackFunction.onCallBack("success with android !");
                } catch (JSONException e) {
                    callBackFunction.onCallBack("error with android !");
                }

            }
        });


        // Receives bridge messages sent without a handler name and opens their url in an app that
        // accepts the browsable category. Bad JSON or no matching app is ignored without notice,
        // and the page still gets the reply.
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("SSDWebViewActivity", "Android得到js发送来的消息 = " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.getString("url");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (JSONException e) {
                } catch (ActivityNotFoundException e) {
                }
                //返回给js的信息
                function.onCallBack("Android发消息给js");
            }
        });


        //---------------------交互----------------------------
        webView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SSDWebViewForProductActivity.this.finish();
            }
        });

        // Finishes with result code 1 carrying msg when flag is true, or with code 2 and no data
        // when it is false. If the JSON cannot be read, the activity finishes without setting a
        // result here.
        webView.registerHandler("agreeFn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    boolean flag = object.getBoolean("flag");
                    String msg = object.getString("msg");
                    Intent intent = new Intent();
                    if (flag) {
                        intent.putExtra("msg", msg);
                        SSDWebViewForProductActivity.this.setResult(1, intent);
                    } else {
                        SSDWebViewForProductActivity.this.setResult(2);
                    }
                    SSDWebViewForProductActivity.this.finish();
                } catch (JSONException e) {
                    finish();
                }
            }
        });

        // Forwards to the shared loading dialog only when one exists, and sends no reply to the
        // page.
        webView.registerHandler("goHelpYouLoan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (PubManager.getInstance().getLoadingDialog() != null) {
                    PubManager.getInstance().getLoadingDialog().goHelpYouLoan();
                }
            }
        });

        // When operate equals login, a successful login broadcasts the account id, returns it with
        // result code 11 and finishes, while an unsuccessful login does nothing. Any other
        // operate, including null because equals is called on the literal, records a stub event
        // and opens the city chooser with request code 1. onActivityResult turns that chooser's
        // answer into a reloaded page.
        webView.registerHandler("shebaoOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                SheBaoLoginBean sheBaoLoginBean = gson.fromJson(data, SheBaoLoginBean.class);

                if ("login".equals(sheBaoLoginBean.getOperate())) {
                    if (sheBaoLoginBean.isLoginSuccess()) {
                        Intent intent1 = new Intent();
                        intent1.setAction("com.sybetro.message");
                        intent1.putExtra("accountid", sheBaoLoginBean.getAccountId());
                        SSDWebViewForProductActivity.this.context.sendBroadcast(intent1);

                        Intent data1 = new Intent();
                        data1.putExtra("accountid", sheBaoLoginBean.getAccountId());
                        SSDWebViewForProductActivity.this.setResult(11, data1);
                        SSDWebViewForProductActivity.this.finish();
                    }
                } else {
                    // The tag embeds the org id, so for an org id of 7 it reads 91-shebao-7-city.
                    ProductLauncher.emptyStub(SSDWebViewForProductActivity.this.context, "91-shebao-" + SSDWebViewForProductActivity.this.manager.getOrgId() + "-city");
                    Intent launchIntent = new Intent(context, ChoseCityActivity.class);
                    SSDWebViewForProductActivity.this.startActivityForResult(launchIntent, 1);
                }
            }
        });

        // Both this handler and bindCardResult finish with result code 21 and a result extra. The
        // caller must tell the two apart by the type of that extra: AddBankBean here and
        // BaseTowOutput there.
        webView.registerHandler("getResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AddBankBean addBankBean = JsonParser.parse(data, AddBankBean.class);
                Intent result = new Intent();
                result.putExtra("result", addBankBean);
                SSDWebViewForProductActivity.this.setResult(21, result);
                SSDWebViewForProductActivity.this.finish();
            }
        });

        webView.registerHandler("bindCardResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BaseTowOutput baseTowOutput = JsonParser.parse(data, BaseTowOutput.class);
                Intent result = new Intent();
                result.putExtra("result", baseTowOutput);
                SSDWebViewForProductActivity.this.setResult(21, result);
                SSDWebViewForProductActivity.this.finish();
            }
        });

        // Opens another instance of this activity without an isShowBack extra, so the new page
        // shows the back button.
        webView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TagUrlBean urlBean = JsonParser.parse(data, TagUrlBean.class);
                String title = urlBean.getTitle();
                String url = urlBean.getUrl();

                Intent intent = new Intent(SSDWebViewForProductActivity.this.context, SSDWebViewForProductActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                SSDWebViewForProductActivity.this.startActivity(intent);
            }
        });

        // The two msg checks are independent ifs, and a msg matching neither does nothing. The
        // first literal opens the product detail for productId and productName and closes this
        // page. The second shows the centred dialog for phone, whose choice goes to
        // callPhoneListener.
        webView.registerHandler("applyAgain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");

                    if (msg.equals("再次申请")) {
                        String productId = jsonObject.getString("productId");
                        String productName = jsonObject.getString("productName");
                        ProductLauncher.openProductDetail(productId, productName, context);
                        finish();
                    }
                    if (msg.equals("拨打电话")) {
                        String phone = jsonObject.getString("phone");
                        WindowManager windowManager = SSDWebViewForProductActivity.this.getWindowManager();
                        ProductLauncher.showCenteredDialog(SSDWebViewForProductActivity.this.context, phone, callPhoneListener, windowManager);
                    }
                } catch (JSONException e) {
                }

            }
        });

        /**
         * 返回键监听
         */
        webView.registerHandler("getBack", new BridgeHandler() {
            // Shows msg as a toast and then finishes. Any failure, such as a missing msg key, is
            // swallowed before finish is reached, so the page stays open.
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Log.i("SSDWebViewActivity", "getBack = " + data);
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    SSDWebViewForProductActivity.this.finish();
                } catch (Exception e) {
                }
            }
        });

        /**********************适配android5******************************/


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The permission decision is delegated to askLocation of the sibling activity,
                // with this activity, the origin and its callback, before the default handling
                // runs.
                SSDWebViewActivity.askLocation(SSDWebViewForProductActivity.this, origin, callback);
                //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }


            // These openFileChooser overloads carry no @Override and serve the pre-Lollipop upload
            // path through uploadMessage. A null or empty accept type, or one containing image/,
            // shows the picker: for example image/png opens it, while application/pdf is answered
            // with null at once.
            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType, String capture) {
                setUploadMessage(uploadFile);
                if (acceptType == null || acceptType.length() == 0 || acceptType.contains("image/")) {
                    showImagePicker();
                } else {
                    uploadFile.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                setUploadMessage(uploadMsg);
                if (acceptType == null || acceptType.length() == 0 || acceptType.contains("image/")) {
                    showImagePicker();
                } else {
                    uploadMsg.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

            // With no accept type given, the picker is always shown.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                setUploadMessage(uploadMsg);
                showImagePicker();
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier request is answered with null first, so
                // the web view is not left waiting on it.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = filePathCallback;
                // Returning true tells the web view that the callback will be answered later, from
                // the popup's dismiss handling or from onActivityResult. On
                // ActivityNotFoundException the callback is dropped and false is returned.
                try {
                    showImagePicker();
                    return true;
                } catch (ActivityNotFoundException e) {
                    uploadMessageAboveL = null;
                    return false;
                }
            }

        });
    }

    /**
     * A new popup is built on every request, which also gives the camera a new output file.
     */
    protected void showImagePicker() {
        View contentView = findContentView(this);
        imagePicker = new ImagePickerPopup(this);
        // This replaces the popup's own dismiss listener, so it restores the window alpha itself.
        // If the popup closes without launching a picker, through cancel, an outside tap or back,
        // the pending callback for this Android version gets a cancel result, and parseResult with
        // RESULT_CANCELED yields null.
        imagePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                imagePicker.restoreBackground();
                if (!imagePicker.isLaunched()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(
                                    WebChromeClient.FileChooserParams.parseResult(
                                            Activity.RESULT_CANCELED, null));
                            uploadMessageAboveL = null;
                        }
                    } else {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                    }
                }

            }
        });
        // Anchored to the root of this activity's own layout, at the bottom and horizontally
        // centred, with no offset.
        imagePicker.showAtLocation(contentView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static View findContentView(Activity activity) {
        // Returns the first child of the system content frame, which is the root of the layout set
        // by setContentView.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        return rootView.getChildAt(0);
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMsg) {
        this.uploadMessage = uploadMsg;
    }

    /**
     * 监听返回键，后退网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history, back goes one page back. The exception is history index 1 on a page
        // whose url contains a fixed credit-loan address: there the activity closes instead of
        // returning to the first entry. With no history, only the first back event closes the
        // activity, and repeats from a held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            int index = webView.copyBackForwardList().getCurrentIndex();
            if(index == 1 && url.contains("http://www.creditapi.example/h5/index.aspx?com=creditLoanAll")) {
                this.finish();
            } else {
                webView.goBack();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A non-OK result answers and clears the pending callback first, so the request-code
        // branches below find it null and skip it. A cancelled camera, for example, delivers the
        // cancel once and no file Uri.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("XHChromeWebView",
                    "FileChooser failed,result code:" + resultCode + " requestCode"
                            + requestCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessageAboveL = null;
                }
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }

        if (requestCode == ImagePickerPopup.FROM_CAMERA) {
            // The camera writes to the path chosen by the popup, so the Uri comes from that path
            // rather than from the returned intent. On Lollipop and later it is wrapped in an
            // intent so parseResult can turn it into a one-element array.
            Uri result = Uri.fromFile(new File(imagePicker.getImagePath()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessageAboveL != null) {
                    Intent intent1 = new Intent();
                    intent1.setData(result);
                    uploadMessageAboveL.onReceiveValue(
                            WebChromeClient.FileChooserParams
                                    .parseResult(resultCode, intent1));
                    uploadMessageAboveL = null;
                }
            } else if (uploadMessage != null) {
                // Pre-Lollipop callbacks take a single Uri rather than an array.
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        } else if (requestCode == ImagePickerPopup.FROM_GALLERY) {

            // a cancelled picker returns no intent
            Object result = intent != null ? intent.getData() : null;

            // On Lollipop and later the returned intent goes straight to parseResult. Earlier
            // versions only get an answer when the intent carries a Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams
                            .parseResult(resultCode, intent));
                    uploadMessageAboveL = null;
                }
            } else {
                if (result instanceof Uri) {
                    uploadMessage.onReceiveValue((Uri) result);
                    uploadMessage = null;
                }
            }

        }else if (requestCode == 1 && resultCode == 11) {
            // The city chooser reports a chosen city with result code 11, under the city extra.
            SheBaoCity city = (SheBaoCity) intent.getSerializableExtra("city");
            if (city != null) {
                String code = city.getCode();
                String name = city.getName();
                name = URLEncoder.encode(name);
                int ishelp = city.getIshelp();
                // The parameters are appended with &, so url is expected to already carry a query
                // string. For code 110000, ishelp 1 and name A B, the tail is
                // &citycode=110000&ishelp=1&cityname=A+B.
                String login_url = url + "&citycode=" + code + "&ishelp=" + ishelp + "&cityname=" + name;
                webView.clearHistory();
                webView.removeAllViews();
                webView.loadUrl(login_url);
                Log.d("SSDWebViewActivity", "login_url:" + login_url);
            }
        }
    }

    /**
     * 拨打电话选择完后的回调
     */
    private CallPhoneDialog.ChoiceListener callPhoneListener = new CallPhoneDialog.ChoiceListener() {
        @Override
        public void onChoice(int choicePosition, String phoneNumber) {
            // Only choice position 1 places a call. Without the CALL_PHONE permission, a toast
            // asks the user to enable it and nothing else happens; no permission request is made
            // here.
            if (choicePosition == 1) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                if (ActivityCompat.checkSelfPermission(SSDWebViewForProductActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(SSDWebViewForProductActivity.this.context, "请打开通话权限");
                    return;
                }
                startActivity(intent);
            }
        }
    };

}
