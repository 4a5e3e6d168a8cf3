package com.galsanex.treefinancetools.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.galsanex.treefinancetools.webview.BaseWebView;

/**
 * A web view that reloads its page when pulled down from its top.
 */
public class PullToRefreshWebView extends PullToRefreshBase<BaseWebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener<BaseWebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<BaseWebView> view) {
                view.getRefreshableView().reload();
            }
        });
    }

    @Override
    protected BaseWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new BaseWebView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        return getRefreshableView().getScrollY() == 0;
    }
}
