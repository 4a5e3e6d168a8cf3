/*
 * Starts Baidu location updates, then on every resume gates entry to the main screen behind a
 * privacy-agreement dialog and a runtime-permission dialog. A stored "isShowPriDialog" flag keeps
 * the agreement dialog up until the user agrees. After that, each resume checks permissionArray.
 * The result either leads to successGotoMain, which launches PPMainActivity after a delay, or to a
 * PermissionDialogFragment of type 1 (ask the system) or type 2 (open the settings page). Both
 * dialog fragments are kept in fields so that the callbacks and successGotoMain can dismiss
 * whichever one is showing.
 */
package com.xn.ppcredit.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.xn.ppcredit.MyApplication;
import com.xn.ppcredit.R;
import com.xn.ppcredit.common.BaiduLocationListener;
import com.xn.ppcredit.databinding.ContainerBinding;
import com.xn.ppcredit.ui.BaseActivity;
import com.xn.ppcredit.ui.fragment.AgreementPrivateDialogFragment;
import com.xn.ppcredit.ui.fragment.PermissionDialogFragment;
import com.xn.ppcredit.utils.BrandUtils;
import com.xn.ppcredit.utils.SPUtils;
import com.yanzhenjie.permission.a_2;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    ContainerBinding binding;
    private AgreementPrivateDialogFragment dialogFragment;
    private PermissionDialogFragment permissionDialogFragment;
    /**
     * Request code sent with every requestPermissions call in this class, so the permission result
     * can be matched back to these requests.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1001010;
    /**
     * The five runtime permissions that gate entry; the same array feeds the grant check, the
     * rationale test and the request.
     */
    private String[] permissionArray = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome_layout);
        // Called from initView rather than onResume, so the location client is created and started
        // once per activity instance, not on every resume.
        initBaiduLocation();//初始化百度定位
    }
    @Override
    public void onResume() {
        // Runs again when the user comes back from the system permission dialog or the settings
        // page, so the gate is re-checked after each of those.
        super.onResume();
        //判断是否展示隐私弹框
        isShowPrivateDialog();
    }

    /**
     * 判断是否需要显示隐私弹框
     */
    private void isShowPrivateDialog(){
        //判断是否已同意
        boolean isShowPriDialog = (boolean) SPUtils.get("isShowPriDialog", true);
        // The flag defaults to true when nothing is stored, so a first launch shows the agreement
        // dialog; only onAgree writes false.
        if(isShowPriDialog){
            showAgreePrivateDialog();
        }else{
            // When a_2.a returns true for the array, entry goes straight to main; otherwise the
            // rationale check below picks the dialog type.
            boolean isAllPer = a_2.a(this,permissionArray);
            Log.e("showPermissionDialog", "onResume-isAllPer:" + isAllPer);
            if(isAllPer){
                successGotoMain();
            }else{
                boolean isAlways = shouldShowRequestPermissionRationale(permissionArray);
                Log.e("showPermissionDialog", "onResume-isAlways:" + isAlways);
                // The platform reports no rationale both before a permission is first requested
                // and after "don't ask again", so in that case type 2 sends the user to settings
                // instead of re-requesting.
                if(isAlways){
                    showPermissionDialog(1);
                }else{
                    showPermissionDialog(2);
                }

            }
        }
    }

    /**
     * 显示隐私权限弹框
     */
    private void showAgreePrivateDialog(){
        // Built only while the field is null, so repeated resumes do not stack a second agreement
        // dialog on an existing one.
        if(dialogFragment==null){
            dialogFragment = new AgreementPrivateDialogFragment();
            dialogFragment.setOnAgreeDialgoListener(new AgreementPrivateDialogFragment.OnAgreeDialgoListener() {
                @Override
                public void onAgreeeNo() {
                    if(dialogFragment!=null){
                        dialogFragment.dismiss();
                    }
                    // Declining closes the screen without writing the flag, so the agreement is
                    // asked again on the next launch.
                    finish();
                }

                @Override
                public void onAgree() {
                    if(dialogFragment!=null){
                        dialogFragment.dismiss();
                    }
                    // Agreeing opens the type-1 permission dialog right away, then persists false
                    // so later resumes skip the agreement step.
                    showPermissionDialog(1);
                    SPUtils.put("isShowPriDialog", false);
                }
            });
            if (!dialogFragment.isAdded()) {
                dialogFragment.show(getSupportFragmentManager(), "agreementPrivateDialogFragment");
            }
        }
    }
    /**
     * 显示权限申请弹框：1为直接申请权限，2为跳转系统权限设置页
     */
    private void showPermissionDialog(final int type) {
        // A new fragment is created on each call and replaces the field, so successGotoMain
        // dismisses the most recent one.
        permissionDialogFragment = new PermissionDialogFragment();
        permissionDialogFragment.setType(type);
        permissionDialogFragment.setOnAgreeDialgoListener(new PermissionDialogFragment.OnAgreeDialgoListener( ) {
            @Override
            public void onAgree() {
                if(dialogFragment!=null){
                    dialogFragment.dismiss();
                }
                if (permissionDialogFragment != null) {
                    permissionDialogFragment.dismissAllowingStateLoss();
                }
                // Type 1 requests only the still-missing permissions; type 2 leaves the app for
                // the settings page, and the re-check happens in onResume on return.
                if (type==1) {
                    goRequestPermissions(permissionArray);
                } else if (type==2) {
                    //跳转系统权限设置页
                    settingPermissionActivity(WelcomeActivity.this);
                    if (permissionDialogFragment != null) {
                        permissionDialogFragment.dismissAllowingStateLoss();
                    }
                }
            }
        });
        if (!permissionDialogFragment.isAdded()) {
            permissionDialogFragment.show(getSupportFragmentManager(), "permissionDialogFragment");
        }
    }
    /**
     *打开授权页面
     */
    public static void settingPermissionActivity(Activity activity) {
        // Brand-specific path: it is used only when BrandUtils reports "sys_miui" and some
        // activity resolves the editor intent; otherwise control falls through to the standard
        // settings page.
        if (TextUtils.equals(BrandUtils.getSystemInfo().getOs(),"sys_miui")) {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.putExtra("extra_pkgname", activity.getPackageName());
            if (activity.getPackageManager().queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                activity.startActivityForResult(localIntent, 65501);
                return;
            }
        }
        // Standard app-details settings screen, addressed to this app by a "package:" URI built
        // from the package name.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(localIntent, 65501);
    }

    /**
     * 申请权限，返回的结果在onRequestPermissionsResult中
     */
    public void goRequestPermissions(String[] permissionArray) {
        // Example: if only the two location permissions are missing, requestList holds exactly
        // those two; if none are missing, main opens without any system dialog.
        List<String> requestList = new ArrayList<>();
        for (String permission : permissionArray) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permission);
            }
        }
        if(requestList.isEmpty()){
            successGotoMain();
        }else{
            //请求未赋予的权限
            requestPermissions(requestList.toArray(new String[requestList.size()]), PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 申请权限，返回的结果在onRequestPermissionsResult中
     */
    public void goRequestPermissions1(String[] permissionArray) {
        List<String> requestList = new ArrayList<>();
        // Same filtering and outcome as goRequestPermissions, plus a log line per permission
        // saying whether it is granted.
        for (int i=0;i<permissionArray.length;i++) {
            String permission = permissionArray[i];
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permission);
                Log.e("goRequestPermissions", "拒绝-permission：" + permission);
            }else{
                Log.e("goRequestPermissions", "允许-permission：" + permission);
            }
        }
        if(requestList.isEmpty()){
            successGotoMain();
        }else{
            //请求未赋予的权限
            requestPermissions(requestList.toArray(new String[requestList.size()]), PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 是否有权限需要展示申请理由
     * @return 任一权限需要展示理由时为true，否则为false
     */
    public boolean shouldShowRequestPermissionRationale(String[] permissions) {
        boolean isAlays = false;
        for(int i=0;i<permissions.length;i++){
            // Stops at the first permission that needs a rationale; an empty array returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                isAlays = true;
                break;
            }
        }
        return isAlays;
    }
    /**
     * 权限都可以用时延迟进入主界面
     */
    private void successGotoMain(){
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        if (permissionDialogFragment != null) {
            permissionDialogFragment.dismiss();
        }
        // The Handler is tied to the calling thread's looper and runs after 1500 ms; finish() then
        // removes this screen, so Back from main does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent();
                it.setClass(WelcomeActivity.this, PPMainActivity.class);//跳转到主界面
                startActivity(it);
                WelcomeActivity.this.finish();
            }
        }, 1500);
    }

    @Override
    public void initListener() {
    }
    @Override
    public void initData() {
    }

    /**
     * 初始化百度定位并执行定位
     */
    private void initBaiduLocation() {
        LocationClient baiduLocationClient = new LocationClient(this);
        // BaiduLocationListener restarts this client through the application bean.
        MyApplication.getInstance().getApplicationBean().setLocationClient(baiduLocationClient);

        LocationClientOption baiduLocationOption = new LocationClientOption();

        //注册定位监听接口
        BaiduLocationListener bdLocationListener = new BaiduLocationListener();
        baiduLocationClient.registerLocationListener(bdLocationListener);

        //可选，设置定位模式，默认高精度LocationMode.Hight_Accuracy：高精度；LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        baiduLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        baiduLocationOption.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        baiduLocationOption.setScanSpan(1800000);//1800000

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        baiduLocationOption.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        baiduLocationOption.setLocationNotify(true);

        //定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        baiduLocationOption.setIgnoreKillProcess(true);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        baiduLocationOption.SetIgnoreCacheException(false);

        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        baiduLocationOption.setWifiCacheTimeOut(5 * 60 * 1000);

        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        baiduLocationOption.setEnableSimulateGps(false);

        //可选，是否需要地址信息
        baiduLocationOption.setIsNeedAddress(true);

        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        //如果设置需要位置描述信息，建议将定位模式设置为高精度模式，否则无法获取位置描述信息
        baiduLocationOption.setIsNeedLocationDescribe(true);

        //可选，是否需要周边poi信息，默认为不需要，即参数为false
        //如果设置需要poi信息，建议将定位模式设置为高精度模式，否则无法获取poi信息
        baiduLocationOption.setIsNeedLocationPoiList(true);

        //准备就绪后，为客户端设置定位参数
        baiduLocationClient.setLocOption(baiduLocationOption);

        //开启定位
        baiduLocationClient.start();
    }

}
