/*
 * Fragment base for pager pages that loads data lazily. requestData runs once, the first time the
 * page is both visible and has a view, in whichever of setUserVisibleHint or onCreateView sees
 * that state last. The root view is inflated once through data binding and reused on later
 * onCreateView calls. Later visibility changes drive requestDataAutoRefresh, stopRefresh and
 * requestResumeData, which subclasses override.
 */
package com.xn.ppcredit.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xn.ppcredit.utils.SPUtils;
import com.zh.common.util.LogUtils;
import com.zh.common.util.StringUtils;

/**
 *     desc   : Fragment延迟加载
 */
public abstract class BaseLazy4Fragment extends ViewPagerFragment implements View.OnClickListener  {


    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private ViewDataBinding mBinding;

    public static final String TAG = "Fragment";

    private View rootBaseView = null;

    /**
     * 标志Fragment 是否初始化完成（onCreateView 中创建 View 之后）
     */
    private boolean isViewCreated;

    /**
     * 标志是否还未进行过首次数据加载，以保证 requestData 只自动调用一次
     */
    private boolean isFirstVisible = true;

    /**
     * Holds the last value passed to setUserVisibleHint; onCreateView and onResume read it.
     */
    private boolean isFragmentVisible;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        /**
         * 限定数据只加载一次
         */
        isFragmentVisible = isVisibleToUser;

        // Example: if a true hint arrives after the view exists, requestData runs here and
        // requestDataAutoRefresh also runs in the same call. If the view does not exist yet, both
        // are skipped and onCreateView does the first load.
        if (isVisibleToUser && isViewCreated && isFirstVisible) {
            LogUtils.d(TAG, "只有自动请求一次数据  requestData");
            requestData();
            isFirstVisible = false;
        }
        //页面可见时刷新
        if (isVisibleToUser && isViewCreated) {
            requestDataAutoRefresh();
        }

        //页面不可见时停止刷新
        if (!isVisibleToUser && isViewCreated) {
            stopRefresh();
        }
    }


    protected void stopRefresh() {

    }


    /**
     * onResume under visible condition
     */
    @Override
    public void onResume() {
        super.onResume();
        // On resume, requestResumeData runs only for the page that is currently visible and has a
        // view.
        if (isFragmentVisible && isViewCreated) {
            requestResumeData();
        }
    }


    protected void requestResumeData() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view and binding are kept for the fragment's whole life and reused on later calls. A
        // reused view is first detached from its old parent, because adding a view that already
        // has a parent throws.
        if (rootBaseView == null) {
            mBinding = DataBindingUtil.inflate(inflater, setContentView(), container, false);
            rootBaseView = mBinding.getRoot();

        } else {
            /* 由于是引用了一个 View，如果之前 View 已经有 parent 的话，必须先 remove，不然会有异常 */
            ViewGroup parent = (ViewGroup) rootBaseView.getParent();
            if (parent != null) {
                parent.removeView(rootBaseView);
            }
        }
        /**   // 标记已经初始化完成 */
        isViewCreated = true;

        // Runs on every onCreateView, including reuse with the same binding, so initView and
        // initListener must tolerate being called more than once.
        initView(mBinding);

        initListener();
        /**
         * Adapter 默认展示的 Fragment 可能不会回调 setUserVisibleHint(true)，
         * 所以在这里手动开启首次数据加载
         */
        // setUserVisibleHint() may be called before initView()
        if (isFragmentVisible && isFirstVisible) {
            LogUtils.d(TAG, "Adapter 默认展示的那个 Fragment ，或者隔 tab 选中的时候  requestData 推迟到 onCreateView 后 ");
            requestData();
            isFirstVisible = false;
        }
        return rootBaseView;
    }

    /**
     * 获取用户登录状态
     */
    public boolean isUserLogin() {
        String uid = (String) SPUtils.get("app_user_id", "");
        // Same rule as BaseActivity: logged in only when a non-empty app_user_id is stored.
        return !StringUtils.isEmpty(uid);
    }

    /**
     * 只进行控件初始化，不绑数据
     */
    protected abstract void initView(ViewDataBinding binding);

    /**
     * 初始化点击、滚动等事件
     */
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 这个方法只完成对数据源的初始化，不会刷新界面，需要手动在调用方法完成数据绑定、组件查找等操作
     */
    protected void requestData() {
    }


    /**** 子类如果有需要在刷新的时候做的事情，可以重写这个方法 */

    protected void requestDataAutoRefresh() {

    }


    /**
     * @param calzz Class<?>
     *              <p>
     *              跳转到目标activity
     */
    public void startMyActivity(Class<?> calzz) {
        Intent intent = new Intent(getActivity(), calzz);
        startActivity(intent);
    }

    /**
     * inflate需要的布局资源 id
     */
    protected abstract int setContentView();

}
