/*
 * A second personal center screen that wires its setting, login, avatar, wechat, help and
 * blacklist search rows to one click handler and decides where to go from a stored app_user_id.
 * The setting row opens SetActivity when logged in and LoginActivity otherwise. The login button
 * always opens LoginActivity, and the search row acts only when logged out.
 */
package com.xn.ppcredit.ui.fragment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.MineBinding;
import com.xn.ppcredit.presenter.ContextHolder;
import com.xn.ppcredit.ui.BaseLazy4Fragment;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.activity.SetActivity;
import com.xn.ppcredit.utils.SPUtils;
import com.zh.common.util.StringUtils;

/**
 * 我的 fragment
 */

public class MeTwoFragment extends BaseLazy4Fragment implements View.OnClickListener {
    private MineBinding binding;
    private ContextHolder presenter;

    @Override
    public void initView(ViewDataBinding dataBinding) {
        // The cast depends on fragment_main_me_two producing a MineBinding.
        binding = (MineBinding) dataBinding;
        presenter = new ContextHolder(getActivity());
    }

    @Override
    public void initListener() {
        binding.settingLayout.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.headImage.setOnClickListener(this);
        binding.wechatLayout.setOnClickListener(this);
        binding.helpLayout.setOnClickListener(this);
        binding.searchBlackLayout.setOnClickListener(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_main_me_two;
    }

    @Override
    public void onClick(View view) {
        // Login state is read once per click from app_user_id; StringUtils.isEmpty treats an empty
        // stored id as logged out.
        String s = (String) SPUtils.get("app_user_id", "");
        switch (view.getId()) {
            case R.id.layout_setting:
                if (StringUtils.isEmpty(s)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SetActivity.class));
                }
                break;
            case R.id.btn_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            // When the user is logged in, this case starts nothing.
            case R.id.ll_search_black:
                if (StringUtils.isEmpty(s)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    private boolean isOpen;
    private String helpUrl;
}
