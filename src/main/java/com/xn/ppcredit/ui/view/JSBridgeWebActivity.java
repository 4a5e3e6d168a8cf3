/*
 * Hosts a WebView that loads a remote url, raw HTML passed in the launching intent, or a bundled
 * agreement page when offline, and exposes native actions to the page through named bridge
 * handlers. Pages can ask for login and device data, open another screen of this class, hide the
 * action bar, close the screen, or register a one-shot interception of the next back or close
 * press. Image uploads go through selectImage, which offers camera or gallery. The captured or
 * picked Uri comes back in onActivityResult and is handed to whichever of the two static callbacks
 * in ConstantUtils is set, after which they are cleared. initStatus answers those callbacks with
 * null on cancel, denial or failure, so a pending file request is not left waiting on those paths.
 */
package com.xn.ppcredit.ui.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lanmevel.module.jsbridgenox5.BridgeHandler;
import com.lanmevel.module.jsbridgenox5.CallBackFunction;
import com.google.gson.Gson;
import com.xn.ppcredit.MyApplication;
import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.WebBinding;
import com.xn.ppcredit.ui.BaseActivity;
import com.xn.ppcredit.utils.ConstantUtils;
import com.xn.ppcredit.utils.DeviceInfo;
import com.xn.ppcredit.utils.EquipmentInfUtils;
import com.xn.ppcredit.utils.FileUtil;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.NetWorkUtils;
import com.xn.ppcredit.utils.SPUtils;
import com.lanmevel.module.loanmarket.fqd.bean.ForWebGetData;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zh.common.utils.LogUtils;
import com.zh.common.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：webview和js的交互页面
 */
public class JSBridgeWebActivity extends BaseActivity {
    private Intent cameraIntent;
    private WebBinding binding;
    private Context context;
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Set by getCameraNew before the camera starts and returned as the upload result for
     * REQ_CAMERA; it points at the file the camera is asked to write, and nothing is read back
     * from it here.
     */
    private Uri cameraUri; // 用户存放拍照后的结果
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    public static final int REQ_CAMERA = 2;
    public static final int REQ_CHOOSE = 3;
    /**
     * Extra request headers from the "head" extra; used only when loading an http url, and only
     * when the map has at least one entry.
     */
    private Map<String, String> headMap;
    private String title, webUrl, pageFrom;
    /**
     * When true, initData treats webUrl as HTML content rather than a url; it is read from the
     * extra named "false", and only when the network is up.
     */
    private boolean isContent = false;
    /**
     * Destination of the compressed gallery image; empty until the user first picks an option in
     * selectImage.
     */
    private String compressPath = "";
    private final int REQUEST_CODE_PERMISSION_OTHER = 101;
    private final int REQUEST_CODE_PERMISSION_WRITE = 102;
    private int REQUEST_CODE_SETTING = 300;
    private File vFile = null;
    /**
     * One-shot flag set by the page through the isBackIntercept handler; the next back or close
     * press clears it and answers callBackFunction instead of navigating.
     */
    private boolean isBackIntercept = false;
    /**
     * Both permissions are requested together before capturing; lacksPermissions is true if either
     * one is denied.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String loanActivity;
    /**
     * Bridge callback saved from the last isBackIntercept call and answered later, when an
     * intercepted back or close happens.
     */
    private CallBackFunction callBackFunction;
    /**
     * Reads title, source and page origin from the intent and prepares the WebView. webUrl and
     * isContent are only set when the network is up, so offline initData finds no url and loads
     * nothing. Any exception is logged and shown as a generic toast, leaving the screen in
     * whatever state it had reached.
     */
    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_js);
        context = this;
        try {
            pageFrom = getIntent().getStringExtra("pageFrom");
            title = getIntent().getStringExtra("title");
            if (NetWorkUtils.isNetworkConnected(this)) {
                isContent = getIntent().getBooleanExtra("false", false);
                webUrl = getIntent().getStringExtra("url");
                if (!StringUtils.isEmpty(title)) {
                    // With a non-empty title the chrome client is built without the action bar
                    // text view; with an empty title it also receives centerText.
                    binding.bridgeWebView.setWebChromeClient(new JSBridgeWebChromeClient(this, binding.bridgeWebView));
                } else {
                    binding.bridgeWebView.setWebChromeClient(new JSBridgeWebChromeClient(this, binding.webActionBar.centerText, binding.bridgeWebView));
                }
                binding.bridgeWebView.setVisibility(View.VISIBLE);
            } else {
                // Offline without pageFrom, the web view is hidden and the no-network layout's
                // close button finishes the screen; with any pageFrom the bundled agreement page
                // is shown instead.
                if (TextUtils.isEmpty(pageFrom)) {
                    binding.bridgeWebView.setVisibility(View.GONE);
                    binding.includeNetNoLayout.findViewById(R.id.btn_close).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                } else {
                    // 加载agreement.html内容
                    binding.bridgeWebView.loadUrl("file:///android_asset/agreement.html");
                }
            }
            binding.webActionBar.centerText.setText(title);

        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            FollowIosToast.myToast("您的手机系统可能存在问题");
        }
    }

    /**
     * Chooses how to load webUrl by its content, checked in order: isContent wins; otherwise a
     * string containing "<html>" loads as HTML unchanged; any other string with '<' or '>' loads
     * as HTML with img tags widened; a string containing "http" loads as a url. For example
     * "<p>a</p><img src=x>" has no "<html>", so it takes the third branch and becomes
     * "<p>a</p><img height="auto"; width="100%" src=x>". Strings matching none of these load
     * nothing.
     */
    @Override
    public void initData() {
        try {
            headMap = (HashMap) getIntent().getSerializableExtra("head");
            if (!StringUtils.isEmpty(webUrl)) {
                if (isContent) {
                    // Inserting the attributes right after "<img" makes each image span the page
                    // width; with a null base url, relative links in the HTML have no base to
                    // resolve against.
                    binding.bridgeWebView.loadDataWithBaseURL(null, webUrl.replace("<img",
                            "<img height=\"auto\"; width=\"100%\""),
                            "text/html", "UTF-8", null);
                } else {
                    if (webUrl.contains("<html>")) {
                        binding.bridgeWebView.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);
                    } else {
                        if (webUrl.contains("<") || webUrl.contains(">")) {
                            binding.bridgeWebView.loadDataWithBaseURL(null, webUrl.replace("<img",
                                    "<img height=\"auto\"; width=\"100%\""),
                                    "text/html", "UTF-8", null);
                        } else if (webUrl.contains("http") || webUrl.contains("https")) {
                            if (headMap != null && headMap.size() > 0) {
                                binding.bridgeWebView.loadUrl(webUrl, headMap);
                            } else {
                                binding.bridgeWebView.loadUrl(webUrl);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
    }

    /**
     * Wires the action bar buttons to onClick and registers the bridge handlers the page calls by
     * name. Each handler receives the page's data string and a callback; most reply with null,
     * goNext sends no reply, and isBackIntercept keeps its callback to answer later.
     */
    @Override
    public void initListener() {
        binding.webActionBar.backLayout.setOnClickListener(this);
        binding.webActionBar.closeLayout.setOnClickListener(this);
        //跳转到微信//打开微信
        binding.bridgeWebView.registerHandler("goWechat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Starts the launcher activity of a fixed external package; if that app is not
                // installed, startActivity throws ActivityNotFoundException and a toast is shown
                // instead. The page is answered with null after either outcome.
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FollowIosToast.myToast("检查到您手机没有安装微信，请安装后使用该功能");
                }
                function.onCallBack(null);

            }
        });
        //toast提示
        binding.bridgeWebView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string is shown as the toast text.
                FollowIosToast.myToastWithImg(data, -1);
                function.onCallBack(null);
            }
        });
        //获取本地缓存中的数据
        binding.bridgeWebView.registerHandler("getLogData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Builds the payload that goes back to the page as Gson JSON; concatenating with
                // "" turns each stored SPUtils value into a String.
                ForWebGetData forWebGetData = new ForWebGetData();
                String userId = SPUtils.get("app_user_id", "") + "";
                String phone = SPUtils.get("app_user_phone", "") + "";
                String unionToken = SPUtils.get("union_token", "") + "";
                // The session goes only to a page on the host the app opened this screen for.
                if (isUserLogin() && TextUtils.equals(trustedHost(),
                        Uri.parse(String.valueOf(binding.bridgeWebView.getUrl())).getHost())) {
                    // The union user id repeats the app user id, and the token is the stored union
                    // token.
                    forWebGetData.setUserId(userId);
                    forWebGetData.setPhone(phone);
                    forWebGetData.setUnionUserId(userId);
                    forWebGetData.setToken(unionToken);
                } else {//没有传输什么数据 - 需要在H5页面进行过滤判断
                    forWebGetData.setUserId("");
                    forWebGetData.setPhone("");
                    forWebGetData.setUserFullName("");
                    forWebGetData.setUserCardId("");
                    forWebGetData.setUnionUserId("");
                }
                // App and device fields are sent whatever the login state.
                forWebGetData.setAppChannel("点点信用卡管家");
                forWebGetData.setAppVersion(EquipmentInfUtils.getVersionName());
                forWebGetData.setAppName("ddxyk");
                forWebGetData.setAppId("ddxyk");
                forWebGetData.setNativeDeviceId(DeviceInfo.getDeviceId(JSBridgeWebActivity.this));
                function.onCallBack(new Gson().toJson(forWebGetData));
            }
        });
        binding.bridgeWebView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes the screen before answering the page with null.
                JSBridgeWebActivity.this.finish();
                function.onCallBack(null);

            }
        });
        binding.bridgeWebView.registerHandler("goNext", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects JSON with a "url" field; a missing field throws JSONException, which is
                // only printed. The new screen receives this screen's trustedHost, so session data
                // stays tied to the host the chain of screens started from.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String nextUrl = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(nextUrl)) {
                        Intent intent = new Intent(context, JSBridgeWebActivity.class);
                        intent.putExtra("url", nextUrl);
                        intent.putExtra("trustedHost", trustedHost());
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //隐藏本地导航头
        binding.bridgeWebView.registerHandler("hideNativeNavBar",new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                // Hides the whole native action bar, including its back and close buttons, leaving
                // the hardware back key and the page itself as ways out.
                binding.webActionBar.rootLayout.setVisibility(View.GONE);
                function.onCallBack(null);
            }
        });
        //是否需要拦截返回事件
        binding.bridgeWebView.registerHandler("isBackIntercept",new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // optBoolean yields false when "isIntercept" is missing, which turns
                    // interception off; the callback is stored rather than answered, and a later
                    // call replaces it.
                    isBackIntercept = new JSONObject(data).optBoolean("isIntercept");
                    callBackFunction = function;
                } catch (JSONException e) {
                    LogUtils.log(e.getMessage());
                }
            }
        });

    }

    /**
     * The action bar back button follows canGoBack; close honours a pending interception once, and
     * otherwise finishes even if the WebView has history.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.back:
                canGoBack();
                break;
            case R.id.close:
                if (isBackIntercept) {
                    isBackIntercept = false;
                    if (callBackFunction != null) {
                        // Answers the stored callback with the JSON encoding of an empty string.
                        callBackFunction.onCallBack(JSON.toJSONString(""));
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when external storage reports MEDIA_MOUNTED; otherwise it toasts and
     * returns false, which stops selectImage before any dialog.
     */
    public final boolean checkSDcard() {
        boolean flag = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!flag) {
            FollowIosToast.myToast("请插入手机存储卡再使用本功能");
        }
        return flag;
    }

    /**
     * 显示获取图片的方式的对话框
     */
    public void selectImage() {
        // Without mounted storage it returns without calling initStatus, so any pending file
        // callback stays set.
        if (!checkSDcard()) {
            return;
        }
        String[] items = new String[2];
        items[0] = "拍照";
        items[1] = "相册";

        new AlertDialog.Builder(this).setItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Option 0 starts the camera path, option 1 the gallery. compressPath is
                        // assigned after the activity is launched but before its result can
                        // arrive, so afterChosePic sees the new path, while chosePic's delete acts
                        // on the path left from the previous selection (empty the first time).
                        switch (which) {
                            case 0:
                                showCameraAction();
                                break;
                            case 1:
                                chosePic();
                                break;
                        }
                        //创建此文件的目的是为了存储压缩后的文件
                        compressPath = Environment.getExternalStorageDirectory().getPath() + "/ddxyk_wmp/temp";
                        new File(compressPath).mkdirs();
                        compressPath = compressPath + File.separator + "ddxyk_compress.jpg";
                    }

                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface finish) {
                // Dismissing the dialog without a choice answers the pending callback with null.
                initStatus();
            }
        }).show();
    }

    /**
     * Receives the result of the request made in startPermissionsActivity; a grant under either
     * request code goes straight to getCameraNew.
     */
    public class PermissionListener implements com.yanzhenjie.permission.PermissionListener {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_OTHER://相机
                case REQUEST_CODE_PERMISSION_WRITE://文件
                    getCameraNew();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            switch (requestCode) {
                // Each denial toasts and clears the pending callback before the check for a
                // permanent denial, which opens the settings dialog with REQUEST_CODE_SETTING.
                case REQUEST_CODE_PERMISSION_OTHER:
                    FollowIosToast.myToast("拒绝拍摄权限，将不能上传图片");
                    initStatus();
                    break;
                case REQUEST_CODE_PERMISSION_WRITE:
                    FollowIosToast.myToast("拒绝文件权限，将不能进行拍照");
                    initStatus();
                    break;
            }
            // 用户勾选了不再提示权限，并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(JSBridgeWebActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(JSBridgeWebActivity.this, REQUEST_CODE_SETTING)
                        .show();
            }
        }
    }

    /**
     * 检测是否缺少其中某种权限
     *
     * @param permissions
     * @return
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty argument list yields false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     *
     * @param permission
     * @return
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * The host of the url the app opened this screen with. A screen opened by a page's goNext keeps
     * the host of the screen that opened it.
     */
    private String trustedHost() {
        // Prefers the extra passed by goNext; otherwise it takes the host of webUrl, and it
        // returns null when neither exists. A first screen opened with a url reports that url's
        // host name, and each screen it opens through goNext passes the same value on.
        String host = getIntent().getStringExtra("trustedHost");
        return host != null || webUrl == null ? host : Uri.parse(webUrl).getHost();
    }

    private void startPermissionsActivity() {
        // Requests CAMERA and WRITE_EXTERNAL_STORAGE under REQUEST_CODE_PERMISSION_OTHER, with
        // results arriving in PermissionListener; when a rationale is due, the dialog either
        // resumes the request or just dismisses.
        AndPermission.with(this)
                //获取对应requestCode的执行状态
                .requestCode(REQUEST_CODE_PERMISSION_OTHER)
                //申请权限
                .permission(permissions)
                //申请权限回调
                .callback(new PermissionListener())
                //规则
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 此对话框可以自定义，调用rationale.resume()就可以继续申请。
                        new AlertDialog.Builder(JSBridgeWebActivity.this)
                                .setMessage("您已经拒绝过我们的申请授权，请您同意授权，否则拍照功能无法正常使用")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 如果用户同意：
                                        rationale.resume();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 如果用户不同意：
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                }).start();

    }

    private void showCameraAction() {
        // Before API 23 permissions are granted at install, so the camera opens directly; from 23
        // on they are requested only if either one is missing.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (lacksPermissions(permissions)) {
                //动态权限申请
                startPermissionsActivity();
            } else {
                getCameraNew();
            }
        } else {
            getCameraNew();
        }
    }

    private void getCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create an image file name
            try {
                vFile = FileUtil.createTmpFile(this);
            } catch (IOException e) {
                LogUtils.log(e.getMessage());
            }
            if (vFile != null && vFile.exists()) {
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                LogUtils.log("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    cameraUri = Uri.fromFile(vFile);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            cameraUri);
                    startActivityForResult(openCameraIntent,
                            REQ_CAMERA);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
                    cameraUri = MyApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);


                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(openCameraIntent,
                            REQ_CAMERA);
                }
            } else {
                FollowIosToast.myToast("图片不存在");
            }
        } else {
            FollowIosToast.myToast("打开相机失败");
        }
    }
    /**
     * 新的相机操作方式
     */
    private void getCameraNew() {
        // Picks the first activity that handles ACTION_IMAGE_CAPTURE and targets it explicitly;
        // with no camera app, infos.get(0) throws, which lands in the catch and answers the
        // pending callback with null. From API 24 the output file is shared through FileProvider
        // with the package name as authority, because file Uris passed to another app fail there;
        // earlier versions use a plain file Uri.
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> infos = packageManager.queryIntentActivities(
                    captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo resolveInfo = infos.get(0);
            cameraIntent = new Intent("openCamera");
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) { //7.0 以上获取相机方式为FileProvider
                cameraUri = FileProvider.getUriForFile(this, "" +
                        getPackageName(), new File(getCaptureImagePath()));
            } else {
                cameraUri = Uri.fromFile(new File(getCaptureImagePath()));
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            cameraIntent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                    resolveInfo.activityInfo.name));
            startActivityForResult(cameraIntent, REQ_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            initStatus();
        }
    }

    /**
     * Builds a path under webpicker/capture on external storage, named by the current time to the
     * second plus ".png", and creates the directory if needed; the file itself is not created
     * here.
     */
    protected String getCaptureImagePath() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(new Date(System.currentTimeMillis()));
        String imgName = date + ".png";
        File destDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/webpicker/capture");
        destDir.mkdirs();
        File destFile = new File(destDir.getAbsolutePath() + "/" + imgName);
        return destFile.getAbsolutePath();
    }

    private void afterOpenCamera() {
        addImageGallery(vFile);
    }

    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void chosePic() {
        // Deletes the earlier compressed file, then opens the gallery through a chooser;
        // ACTION_PICK on external images replaces the action given to the constructor.
        FileUtil.delFile(compressPath);
        Intent choosePicIntent = new Intent(Intent.ACTION_GET_CONTENT);
        choosePicIntent.setAction(Intent.ACTION_PICK);
        choosePicIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(
                choosePicIntent, null), REQ_CHOOSE);
    }

    /**
     * Resolves the picked content Uri to a file path through the DATA column, accepts it only if
     * it ends in .png, .PNG, .jpg or .JPG, and returns a file Uri of the copy compressed to
     * compressPath. For example, a path ending in .jpeg or .Jpg is rejected with the format toast,
     * and null is returned, which the caller passes on as an empty result.
     */
    private Uri afterChosePic(Intent intent) {
        // 这里得到的是图片在本地的路径
        String imagePath = null;
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(intent.getData(), filePathColumn, null, null, null);
            if (cursor == null) {
                FollowIosToast.myToast("上传的图片仅支持png或jpg格式");
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if DATA is absent; that is
            // caught and imagePath stays null, so the format toast follows.
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            imagePath = cursor.getString(columnIndex);
        } catch (IllegalArgumentException iae) {
            LogUtils.log(iae.getMessage());
        }
        if (imagePath != null && (imagePath.endsWith(".png")
                || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
            //这里进行压缩操作
            File compressPathFile = FileUtil.compressFile(imagePath, compressPath);
            return Uri.fromFile(compressPathFile);
        } else {
            FollowIosToast.myToast("上传的图片仅支持png或jpg格式");
            return null;
        }
    }

    /**
     * A negative resultCode means RESULT_OK (-1); any other code, including a cancel (0), answers
     * the pending callback with null. With no pending callback the method returns early and skips
     * super.onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (resultCode < 0) {
                if (ConstantUtils.mUploadMessage == null && ConstantUtils.mFilePathCallback == null) {
                    return;
                }
                Uri result = null;
                // Request codes other than REQ_CAMERA and REQ_CHOOSE leave result null.
                if (requestCode == REQ_CAMERA) {
                    result = cameraUri;
                } else if (requestCode == REQ_CHOOSE) {
                    result = afterChosePic(intent);
                }
                // mFilePathCallback takes an array and mUploadMessage a single Uri; a null result
                // gives the array callback null rather than an empty array. Both are cleared
                // afterwards, so a later result cannot reach the same callback again.
                if (ConstantUtils.mFilePathCallback != null) {
                    Uri[] results = result == null ? null : new Uri[]{result};
                    ConstantUtils.mFilePathCallback.onReceiveValue(results);
                } else {
                    ConstantUtils.mUploadMessage.onReceiveValue(result);
                }
                ConstantUtils.mFilePathCallback = null;
                ConstantUtils.mUploadMessage = null;
            } else {
                initStatus();
            }
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            // Any failure, such as the cursor query or compression throwing, still answers the
            // pending callback with null.
            LogUtils.log(e.getMessage());
            initStatus();
        }
    }

    /**
     * 回传空的数据情况
     */
    private void initStatus() {
        // Only one callback is answered: the array callback wins when both are set, and the other
        // stays set.
        if (ConstantUtils.mFilePathCallback != null) {
            ConstantUtils.mFilePathCallback.onReceiveValue(null);
            ConstantUtils.mFilePathCallback = null;
        } else if (ConstantUtils.mUploadMessage != null) {
            ConstantUtils.mUploadMessage.onReceiveValue(null);
            ConstantUtils.mUploadMessage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to canGoBack only when the WebView has history; otherwise the default
        // handling runs without consulting isBackIntercept.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.bridgeWebView.canGoBack()) {
            canGoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void canGoBack() {
        // A pending interception consumes this press and answers the page; otherwise the WebView
        // steps back through its history, or the screen finishes when there is none.
        if (isBackIntercept) {
            isBackIntercept = false;
            if (callBackFunction != null) {
                callBackFunction.onCallBack(JSON.toJSONString(""));
            }
        } else {
            if (binding.bridgeWebView.canGoBack()) {
                binding.bridgeWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Blanks the page and clears history, then detaches the WebView from its parent before
        // destroy(), so the layout no longer holds it.
        binding.bridgeWebView.clearHistory();
        if (binding.bridgeWebView != null) {
            binding.bridgeWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            binding.bridgeWebView.clearHistory();

            ((ViewGroup) binding.bridgeWebView.getParent())
                    .removeView(binding.bridgeWebView);
            binding.bridgeWebView.destroy();
        }
        super.onDestroy();
    }
}
