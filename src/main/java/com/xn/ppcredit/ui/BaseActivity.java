/*
 * Base for the app's activities. onCreate runs a fixed order of hooks: setPendingTransition,
 * initView, getInstanceState, then initData and initListener, with optional d.a and e setup in
 * between, and it registers the activity with AppManagerUtils. Touch dispatch hides the soft
 * keyboard on a press and forwards every event to Bugtags. The back key goes through actFinish, so
 * closing plays the reverse of the entry animation. Resume and pause are logged and reported to
 * MobclickAgent.
 */
package com.xn.ppcredit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.a.a.e;
import com.bugtags.library.Bugtags;
import com.h.a.d;
import com.h.a.a.a_2;
import com.umeng.analytics.MobclickAgent;
import com.xn.ppcredit.R;
import com.xn.ppcredit.utils.AppManagerUtils;
import com.xn.ppcredit.utils.FollowIosToast;
import com.xn.ppcredit.utils.SPUtils;
import com.zh.common.util.KeyboardUtils;
import com.zh.common.util.LogUtils;

/**
 * des:Activity基类，所有Activity都应继承此类，统一规范View初始化等
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set only by initImmersionBar, so it stays null when isImmersionBarEnabled returns false;
     * that is why onDestroy checks it before calling c().
     */
    private e mImmersionBar;

    /**
     * 是否可以滑动
     */
    private boolean isSlidr = true;

    /**
     * Read once in onCreate, after initView has run, so a subclass must call setSlidr(false) in
     * initView or earlier for it to take effect.
     */
    public boolean isSlidr() {
        return isSlidr;
    }

    public void setSlidr(boolean slidr) {
        isSlidr = slidr;
    }

    /**
     * Assigned only after initView and getInstanceState, so it is still null while those hooks
     * run; startMyActivity builds its Intent from it.
     */
    public BaseActivity baseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setPendingTransition();
        // Subclasses set their content view here (AboutUsActivity binds its layout), so this must
        // come before initData and initListener, which use those views.
        initView();
        getInstanceState(savedInstanceState);
        baseActivity = this;
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Only when isSlidr() is true is an a_2 config built with these settings and passed,
        // together with this activity, to d.a.
        if (isSlidr()) {//滑动关闭
            a_2 config = new a_2.a_3()
                    .a(true)
                    .c(0.1f)
                    .a(0.10f)
                    .b(0f)
                    .a();

            d.a(this, config);
        }

        initData();

        initListener();
        //添加activity至管理类
        AppManagerUtils.getAppManager().addActivity(this);
        LogUtils.i("执行的方法", getLocalClassName() + "---onCreate");
    }

    /**
     * activity切换动画
     */
    public void setPendingTransition() {

        overridePendingTransition(R.anim.fragment_right_in, R.anim.fragment_left_out);

    }

    /**
     * 只进行控件初始化，不绑数据
     */
    public abstract void initView();

    /**
     * 这个方法只完成对数据源的初始化，不会刷新界面，需要手动在调用方法完成数据绑定、组件查找等操作
     */
    public abstract void initData();


    /**
     * 初始化点击、滚动等事件
     */
    public abstract void initListener();


    @Override
    public void onClick(View v) {

    }

    /**
     * Back is consumed (returns true) and routed through actFinish, so the default back handling
     * never runs; every other key falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            actFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The activity gets onTouchEvent only for touches that no view consumed; on such a press
        // the keyboard is hidden if the focused view is still attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 结束页面
     */
    public void actFinish() {
        finish();
        // Called right after finish so that the exit uses the left-in/right-out pair, mirroring
        // the entry pair in setPendingTransition.
        overridePendingTransition(R.anim.fragment_left_in, R.anim.fragment_right_out);
    }

    /**
     * 子类可重写，用于读取保存的状态
     *
     * @param savedInstanceState
     */
    public void getInstanceState(Bundle savedInstanceState) {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before any view sees the touch; on each press KeyboardUtils decides from the
        // focused view and the event whether to hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (KeyboardUtils.isShouldHideInput(v, event)) {
                KeyboardUtils.hideSoftInput(v);
            }
        }
        // Every event is forwarded to Bugtags before normal dispatch, not just presses.
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }


    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式状态栏
     */
    public void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = e.a(this);
        mImmersionBar.b(true)
                .a(R.color.color_white_fff)
                .a(true, 0.2f)
                .b();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("执行的方法", getLocalClassName() + "---onResume");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FollowIosToast.cancelToast();
        LogUtils.i("执行的方法", getLocalClassName() + "---onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The immersion cleanup and the log run only when isDestroyed() reports true.
        if (isDestroyed()) {
            if (mImmersionBar != null) {
                mImmersionBar.c();
            }
            LogUtils.i("执行的方法", getLocalClassName() + "---onDestroy");
        }
    }

    /**
     * 获取用户登录状态
     */
    public boolean isUserLogin() {
        // A missing key yields the default "", so a user counts as logged in only when a non-empty
        // app_user_id is saved; the cast assumes the stored value is a String.
        String uid = (String) SPUtils.get("app_user_id", "");
        return !TextUtils.isEmpty(uid);
    }

    /**
     * @param calzz Class<?>
     *              <p>
     *              跳转到目标activity
     */
    public void startMyActivity(Class<?> calzz) {
        Intent intent = new Intent(baseActivity, calzz);
        startActivity(intent);
    }

}
