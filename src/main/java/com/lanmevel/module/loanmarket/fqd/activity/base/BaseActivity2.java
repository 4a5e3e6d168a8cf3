/*
 * Base for the module's activities. onCreate fixes the order: enter transition, status-bar setup
 * through immersionBar, content view, then initData, initExtras and initListeners. That order lets
 * subclasses find views in initData and lets listeners use what initData set. getContentView wins
 * over getLayoutId, and when it returns null and the id is 0, no content is set. finish hides the
 * soft keyboard, and the back key finishes with the slide-out animation pair.
 */
package com.lanmevel.module.loanmarket.fqd.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.a.a.e;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;

public abstract class BaseActivity2 extends AppCompatActivity {
    public e immersionBar;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling overridePendingTransition inside onCreate applies the given pair to the
        // transition into this activity.
        enterTransition();
        // immersionBar is created even when isImmersionEnabled returns false, so onDestroy calls
        // c() on it in either case.
        immersionBar = e.a(this);
        if (isImmersionEnabled()) { // 是否开启沉浸式，默认开启
            initImmersionBar();
        }
        activity = this;
        // getContentView is called twice here. The default returns null, so subclasses that do not
        // override it fall through to getLayoutId.
        if (getContentView() != null) {
            setContentView(getContentView());
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData();
        initExtras();
        initListeners();
    }

    public void initImmersionBar() {
        if (e.d()) {
            immersionBar.a(ResourceIds.color.white).b(true).a(true).b();
        } else { // 否则，设置状态栏透明度
            immersionBar.a(ResourceIds.color.white).b(true).a(false).a(0.3f).b();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.c();
        }
    }

    @Override
    public void finish() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (getCurrentFocus() != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, returning true without calling super, so finishWithAnimation is
        // the only exit path for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishWithAnimation() {
        finish();
        // Called right after finish, so the pair animates this activity's exit.
        overridePendingTransition(ResourceIds.anim.ssd_page_left_in, ResourceIds.anim.ssd_page_right_out);
    }

    private void enterTransition() {
        // Activity入场动画
        overridePendingTransition(ResourceIds.anim.ssd_page_right_in, ResourceIds.anim.ssd_page_left_out);
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    public View getContentView() {
        return null;
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化额外数据
     */
    public abstract void initExtras();

    /**
     * 初始化监听器
     */
    public abstract void initListeners();

    /**
     * 是否开启沉浸式，默认开启
     */
    public boolean isImmersionEnabled() {
        return true;
    }
}
