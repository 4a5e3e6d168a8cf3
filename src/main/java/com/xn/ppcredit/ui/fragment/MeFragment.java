/*
 * Shows the personal center: it sets the phone number or a login prompt, shows or hides the loan
 * history row, records button counts through UACountUtil and opens the screen each row leads to.
 * Both the auto-refresh hook and the resume hook end in refreshView, which reruns initData before
 * setting the phone text. Login state comes from isUserLogin, and taps reach onClick through the
 * listeners registered in initListener.
 */
package com.xn.ppcredit.ui.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.FragmentMineBaseBinding;
import com.xn.ppcredit.ui.BaseLazy4Fragment;
import com.xn.ppcredit.ui.activity.AboutUsActivity;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.activity.SetActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.ConstantUtils;
import com.xn.ppcredit.utils.SPUtils;
import com.lanmevel.module.loanmarket.fqd.activity.order.LoanRecordActivity;
import com.lanmevel.uamodule.util.UACountUtil;

/**
 * 我的 fragment
 */

public class MeFragment extends BaseLazy4Fragment {
    private FragmentMineBaseBinding binding;

    @Override
    public void initView(ViewDataBinding dataBinding) {
        // The cast depends on fragment_me producing a FragmentMineBaseBinding.
        binding = (FragmentMineBaseBinding) dataBinding;
    }

    @Override
    public void initListener() {
        // Every listener is this fragment, so each tap lands in onClick below.
        binding.settingLayout.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.loginLayout.setOnClickListener(this);
        binding.lookHistoryLayout.setOnClickListener(this);
        binding.aboutLayout.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.privateLayout.setOnClickListener(this);
    }

    @Override
    protected void requestDataAutoRefresh() {
        super.requestDataAutoRefresh();
        refreshView();
    }

    @Override
    protected void requestResumeData() {
        super.requestResumeData();
        isUserLogin();
        // Refreshing on resume lets the phone text show a login completed in another screen, since
        // refreshView reads the stored values again.
        refreshView();
    }

    private void refreshView() {
        initData();
        if (isUserLogin()) {
            // Concatenating with an empty string turns the stored value into text; when no phone
            // is stored, the text is empty.
            binding.phoneNumberText.setText(SPUtils.get("app_user_phone", "") + "");
        } else {
            binding.phoneNumberText.setText("点击登录");
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_me;
    }

    @Override
    public void onClick(View view) {
        String s = (String) SPUtils.get("app_user_id", "");
        switch (view.getId()) {
            // The login row and the avatar open LoginActivity only when not logged in; a tap while
            // logged in does nothing.
            case R.id.ll_login_in:
            case R.id.iv_head:
                if (!isUserLogin()) {
                    startMyActivity(LoginActivity.class);
                }
                break;
            // 我的贷款
            case R.id.layout_look_history:
                // Each counted row reports a fixed event code and label before it navigates.
                UACountUtil.NewCountBtn("4111100000000", "", "浏览记录");
                if (isUserLogin()) {
                    startMyActivity(LoanRecordActivity.class);
                } else {
                    startMyActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_about:
                //关于我们
                UACountUtil.NewCountBtn("4111200000000", "", "关于我们");
                startMyActivity(AboutUsActivity.class);
                break;
            case R.id.layout_private:
                //隐私声明
                Intent intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                // The privacy page opens in the bridge web activity with a title and a pageFrom
                // value of 1 in its extras.
                intent.putExtra("url", "https://www.wallet-portal.example/app/user.html");
                intent.putExtra("title", "用户隐私声明");
                intent.putExtra("pageFrom", "1");
                startActivity(intent);
                break;

            case R.id.ll_setting:
                //设置
                UACountUtil.NewCountBtn("4111300000000", "", "设置");
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
        }
    }

    public void initData() {
        // Counts a view of the personal center each time initData runs, which includes every
        // refresh and every resume.
        UACountUtil.NewCountBtn("4111000000000", "", "个人中心");
        // The history row and its divider both follow ConstantUtils.isLoanMarketOpen, so they are
        // always both visible or both gone.
        if (!ConstantUtils.isLoanMarketOpen) {
            binding.lookHistoryLayout.setVisibility(View.GONE);
            binding.historyDivider.setVisibility(View.GONE);
        } else {
            binding.lookHistoryLayout.setVisibility(View.VISIBLE);
            binding.historyDivider.setVisibility(View.VISIBLE);
        }
        String s = (String) SPUtils.get("app_user_id", "");
    }
}
