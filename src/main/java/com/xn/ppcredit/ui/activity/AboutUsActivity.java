/*
 * About page that binds its layout in initView and shows "v" plus the version name in initData. It
 * records button events through UACountUtil when the page opens and on both ways of leaving.
 */
package com.xn.ppcredit.ui.activity;

import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.View;

import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.AboutBaseBinding;
import com.xn.ppcredit.ui.BaseActivity;
import com.xn.ppcredit.utils.EquipmentInfUtils;
import com.lanmevel.uamodule.util.UACountUtil;

/**
 * des:关于我们页面
 */
public class AboutUsActivity extends BaseActivity {

    AboutBaseBinding binding;

    @Override
    public void initView() {
        // The content view is set here because BaseActivity calls initView before initData, which
        // reads versionText from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us_layout);
        binding.actionbar.titleText.setText("关于我们");
        UACountUtil.NewCountBtn("4111201000000", "", "关于我们");
    }

    @Override
    public void initData() {
        binding.versionText.setText("v" + EquipmentInfUtils.getVersionName());
    }

    @Override
    public void initListener() {
        binding.actionbar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls finish directly, so the actFinish exit animation is not applied on this
                // path.
                finish();
                UACountUtil.NewCountBtn("4111201100000", "", "关于我们-返回");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is only recorded here; super still handles back, which consumes it and
            // closes the page through actFinish.
            UACountUtil.NewCountBtn("4111201100000", "", "关于我们-返回");
        }
        return super.onKeyDown(keyCode, event);
    }


}
