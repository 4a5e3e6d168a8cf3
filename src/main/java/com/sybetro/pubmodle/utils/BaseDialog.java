package com.sybetro.pubmodle.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog built from its layout at construction: getLayoutId, then initView to bind the views
 * and initData to set it up, so its content can be filled before show().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }
}
