package com.lanmevel.module.loanmarket.quickloan.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The load-more footer of RefreshListView. Its bottom margin follows a pull-up; state 0 is
 * "more", 1 "release" and 2 "loading".
 */
public class ListFooterView extends LinearLayout {
    private final TextView hintText;

    public ListFooterView(Context context) {
        super(context);
        hintText = new TextView(context);
        hintText.setGravity(Gravity.CENTER);
        hintText.setTextColor(Color.parseColor("#666666"));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        hintText.setPadding(0, pad, 0, pad);
        hintText.setText("查看更多");
        addView(hintText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setState(int state) {
        if (state == 1) {
            hintText.setText("松开载入更多");
        } else if (state == 2) {
            hintText.setText("正在加载...");
        } else {
            hintText.setText("查看更多");
        }
    }

    public void setBottomMargin(int height) {
        LayoutParams lp = (LayoutParams) hintText.getLayoutParams();
        lp.bottomMargin = Math.max(height, 0);
        hintText.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) hintText.getLayoutParams()).bottomMargin;
    }

    /**
     * Hidden, the footer keeps its row in the list but takes no height.
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) hintText.getLayoutParams();
        lp.height = 0;
        hintText.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) hintText.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        hintText.setLayoutParams(lp);
    }
}
