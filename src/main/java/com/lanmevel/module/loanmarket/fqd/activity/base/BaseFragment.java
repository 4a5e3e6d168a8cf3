/*
 * Base fragment. onCreateView inflates getLayoutId, stores the host activity, runs initView,
 * initExtras and initListeners in order, then marks isViewCreated. loadData runs from onResume
 * only when the view exists and setUserVisibleHint last reported visible. isVisibleToUser starts
 * false, so a fragment whose hint is never set never calls loadData. The permission listener
 * forwards successes for request code 101 to onPermissionGranted.
 */
package com.lanmevel.module.loanmarket.fqd.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsanex.treefinancetools.ToastUtils;
import com.yanzhenjie.permission.d;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    public Activity activity;

    public View rootView;

    protected boolean isViewCreated;

    protected boolean isVisibleToUser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the flag is recorded here. Loading waits for the next onResume.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        activity = getActivity();
        initView(rootView);
        initExtras();
        initListeners();
        // Set only after all init callbacks, so onResume never loads into a half-initialised view.
        isViewCreated = true;

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, a resume with the hint true calls loadData, and each later resume while
        // still visible calls it again; with the hint false nothing loads.
        if (isViewCreated && isVisibleToUser) {
            loadData();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public abstract void loadData();

    public abstract void initExtras();

    public abstract void initListeners();

    public abstract void onPermissionGranted();

    // 申请权限监听器
    private d permissionListener = new d() {
        // Only request code 101 reaches onPermissionGranted; grants for any other code are
        // ignored.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 101) {
                onPermissionGranted();
            }
        }

        // The toast is limited to code 101, but the check below runs for every request code.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 101) {
                ToastUtils.showToast(activity, "拒绝必要权限会影响您的使用体验，请选择允许");
            }

            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (com.yanzhenjie.permission.a_2.a(activity, deniedPermissions)) {
                // 用默认的提示语。
                com.yanzhenjie.permission.a_2.a(activity, 300).a();

            }
        }
    };
}
