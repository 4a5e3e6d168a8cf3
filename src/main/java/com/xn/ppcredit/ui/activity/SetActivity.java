/*
 * Drives the settings screen: it shows the app version and cache size, offers cache clearing
 * behind a confirm dialog, and logs the user out through a network call. initData decides from the
 * stored app_user_id whether the logout button shows, and initListener routes every clickable view
 * to the single onClick switch. A confirmed logout calls loginOut, whose success path wipes the
 * stored preferences and restarts PPMainActivity at tab 0. The back key and the back button send
 * the same analytics event before leaving.
 */
package com.xn.ppcredit.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.SettingsBinding;
import com.xn.ppcredit.model.ResultNewBean;
import com.xn.ppcredit.ui.BaseActivity;
import com.xn.ppcredit.ui.popWindow.ShowLoginOutDialogWindow;
import com.xn.ppcredit.utils.DataCleanManager;
import com.xn.ppcredit.utils.EquipmentInfUtils;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.SPUtils;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zh.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseActivity {

    private SettingsBinding binding;
    /**
     * Rebuilt on every cleanup click; the field holds only the latest dialog builder.
     */
    private AlertDialog.Builder builder;

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        //初始化布局
        binding =DataBindingUtil.setContentView(this, R.layout.activity_set);

        binding.actionBar.titleText.setText("设置");
        UACountUtil.NewCountBtn("4111301000000","","设置");


    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {

        binding.tvVersion.setText("v" + EquipmentInfUtils.getVersionName());

        setCache();

        // An empty or missing user id means nobody is logged in, so the logout button is hidden;
        // btnLoginoutCheat is not touched here.
        if(StringUtils.isEmpty((String) SPUtils.get("app_user_id", ""))) {
            binding.btnLoginout.setVisibility(View.GONE);
        } else {
            binding.btnLoginout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化控件监听事件
     */
    @Override
    public void initListener() {
        binding.actionBar.leftLayout.setOnClickListener(this);
        binding.layoutClean.setOnClickListener(this);
        binding.layoutVersion.setOnClickListener(this);
        binding.btnLoginout.setOnClickListener(this);
        binding.btnLoginoutCheat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both logout buttons share one case, so either opens the same confirm popup, and loginOut
        // runs only if the user confirms there.
        switch (v.getId()) {
            // finish() only schedules closing, so the analytics call after it still runs.
            case R.id.back:
                finish();
                UACountUtil.NewCountBtn("4111301200000","","设置-返回");
                break;
            case R.id.layout_clean:
                showCleanDialog();
                break;
            case R.id.layout_version:
                FollowIosToast.myToast("当前版本：v" + EquipmentInfUtils.getVersionName());
                break;
            case R.id.btn_loginout:
            case R.id.btn_loginout_cheat:
                UACountUtil.NewCountBtn("4111301100000","","设置-退出登录");
                new ShowLoginOutDialogWindow(this, new ShowLoginOutDialogWindow.OnLoginOutListener() {

                    @Override
                    public void onLoginOut() {
                        loginOut();
                    }
                }).showPop();
                break;
            default:
                break;
        }
    }


    // 清除缓存对话框
    private void showCleanDialog() {

        builder = new AlertDialog.Builder(this).setMessage("确定清除缓存").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the cache, then recomputes the size through setCache so the label shows
                // the new value.
                DataCleanManager.clearAllCache(SetActivity.this);
                FollowIosToast.myToast("清除缓存成功");
                setCache();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 设置缓存
     */
    private void setCache() {
        // If computing the size throws, the exception is printed and the label keeps its previous
        // text.
        try {
            binding.tvSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty parameter map; the result arrives asynchronously in the listener below.
     */
    private void loginOut() {
        String url = "https://gateway.example/base-user-gateway/logout";
        HashMap<String,Object> params = new HashMap<>();

        RequestUtils.getInstance().requestData(url, params, null, true, 1, "from", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String tag, String responseData) {
                super.transferSuccess(tag, responseData);
                Log.e("loginOut", "loginOut:" + responseData);

                ResultNewBean result = JSONArray.parseObject(responseData, ResultNewBean.class);
                // A body that does not parse, or that lacks the inner result, is ignored with no
                // feedback to the user.
                if (result == null || result.getResult() == null) {
                    return;
                }
                if (result.getResult().isSuccess()) {
                    // All stored preferences are cleared, then guide_activity is written back as
                    // true, so that key alone survives the logout. The request layer's user id is
                    // blanked as well before the main screen reopens at tab 0.
                    SPUtils.clear();
                    SPUtils.put("guide_activity", true);
                    RequestSetData.getInstance(SetActivity.this).setUserId("");
                    Intent intent = new Intent(SetActivity.this, PPMainActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    finish();
                } else {
                    FollowIosToast.myToast("" + result.getResult().getMessage());
                }
            }

            @Override
            public void errorData(String tag, String responseStr, String errorMsg) {
                super.errorData(tag, responseStr, errorMsg);
                // The raw response string is shown; concatenating with an empty string turns a
                // null into the text "null".
                FollowIosToast.myToast("" + responseStr);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records analytics; super still receives the event, so back behaves as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UACountUtil.NewCountBtn("4111301200000","","设置-返回");
        }
        return super.onKeyDown(keyCode, event);
    }

}
