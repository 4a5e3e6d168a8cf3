/*
 * Tracks first visibility and current visibility for paged fragments. lazyLoad runs once, the
 * first time the fragment has a view and is visible. That can happen through setUserVisibleHint
 * after view creation, or in onViewCreated when the hint is already true.
 * onVisibilityChanged(true) fires on every visible hint, while false fires only on a change away
 * from visible. onDestroy resets all state so a re-added fragment starts fresh.
 */
package com.lanmevel.module.loanmarket.fqd.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 1. ViewPager场景 2. 依赖Fragment的可见状态或是否是第一次互动来展示View或是数据
 */
public abstract class LazyFragment extends Fragment {
    private boolean isFirstVisible = true; // 判断是否是第一次可见
    /**
     * Nothing in the shown code sets this false, so onViewCreated always hands super the first
     * stored view.
     */
    private boolean keepCachedView = true; // Fragment是否保存View
    private View rootView; // 根View
    private boolean visibleFlag; // 是否可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { // 只有当setUserVisibleHint()方法被系统调用时（有新的fragment通过这个方法加入队列，或者fragment被切出队列），使用第二种处理方法
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) { // 该方法会在fragment声明周期之前调用，可能会早于onCreateView。所以因在调用时要做好是否初始化的判空处理
            return;
        }
        // lazyLoad runs before the first onVisibilityChanged(true), so subclasses see loaded data
        // when told they are visible.
        if (isFirstVisible && isVisibleToUser) { // 第一次可见
            lazyLoad();
            isFirstVisible = false;
        }
        // Repeated true hints call onVisibilityChanged(true) each time; a false hint reports only
        // when the fragment was previously visible.
        if (isVisibleToUser) {
            visibleFlag = true;
            onVisibilityChanged(visibleFlag);
        } else {
            if (visibleFlag) {
                visibleFlag = false;
                onVisibilityChanged(visibleFlag);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) { // 当FragmentPager只有一个Fragment时，会先调用setUserVisibleHint，才调用onViewCreated，所以当调用onViewCreated（即fragment被运行时）时，使用第一种处理方式
        // rootView is kept from the first onViewCreated until onDestroy. Later calls leave it and
        // the flags unchanged.
        if (rootView == null) {
            rootView = view;
            // Here onVisibilityChanged(true) is called before visibleFlag is set, so the flag is
            // still false during that callback.
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    lazyLoad();
                    isFirstVisible = false;
                }
                onVisibilityChanged(true);
                visibleFlag = true;
            }
        }
        // Because keepCachedView is true, super receives the first stored view rather than a
        // freshly created one.
        super.onViewCreated(keepCachedView ? rootView : view, savedInstanceState);
    }

    /**
     * Resets the flags and drops the stored view, so a re-added fragment starts as a new one.
     */
    private void resetFlags() {
        isFirstVisible = true;
        keepCachedView = true;
        visibleFlag = false;
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the stored view, so the next onViewCreated stores
        // its view again.
        resetFlags();
    }

    /**
     * 懒加载，fragment第一次可见时调用
     */
    protected void lazyLoad() {
    }

    /**
     * fragment显示或隐藏时调用
     */
    protected void onVisibilityChanged(boolean visible) {
    }
}
