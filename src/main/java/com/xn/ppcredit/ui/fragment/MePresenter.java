/*
 * Holds the Context given at construction and has no other behavior.
 */
package com.xn.ppcredit.ui.fragment;

import android.content.Context;

/**
 * 个人中心 Presenter
 **/
public class MePresenter  {
    Context context;


    public MePresenter(Context context) {
        this.context = context;
    }

}
