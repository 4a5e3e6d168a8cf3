package com.lanmevel.module.loanmarket.fqd.view.SwipeMenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a SwipeMenuListView: the adapter's view over the row's menu buttons, which lie at the
 * right edge and show when the content slides left by the menu's width.
 */
class SwipeMenuLayout extends FrameLayout {
    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private View contentView;
    int position;
    private int menuWidth;

    SwipeMenuLayout(Context context, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        this.menu = menu;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    SwipeMenu getMenu() {
        return menu;
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (view != contentView) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        close();
    }

    int getMenuWidth() {
        return menuWidth;
    }

    /**
     * Slides the content by dx (negative is left), within [-menuWidth, 0].
     */
    void slideTo(float dx) {
        contentView.setTranslationX(Math.max(-menuWidth, Math.min(0, dx)));
    }

    boolean isOpen() {
        return contentView != null && contentView.getTranslationX() < 0;
    }

    void open() {
        slideTo(-menuWidth);
    }

    void close() {
        if (contentView != null) {
            contentView.setTranslationX(0);
        }
    }
}
