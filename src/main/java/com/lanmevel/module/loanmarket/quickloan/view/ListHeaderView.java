package com.lanmevel.module.loanmarket.quickloan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.ResourceIds;

/**
 * The pull-to-refresh header of RefreshListView. Its visible height follows the pull; state 0 is
 * "pull", 1 "release" and 2 "refreshing".
 */
public class ListHeaderView extends LinearLayout {
    private final View container;
    private final TextView hintText;
    private int state = 0;

    public ListHeaderView(Context context) {
        super(context);
        container = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.lm_xlistview_header, null);
        hintText = (TextView) container.findViewById(ResourceIds.IdRes.xlistview_header_hint);
        // Starts collapsed: the content keeps its own height inside a zero-height container.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        if (state == 1) {
            hintText.setText("松开刷新数据");
        } else if (state == 2) {
            hintText.setText("正在加载...");
        } else {
            hintText.setText("下拉刷新");
        }
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }
}
