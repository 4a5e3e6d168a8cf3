package com.xn.ppcredit.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tabs. Set up by chained calls (the pager, divider, font and icon sizes,
 * colours, one addTabItem per page), then commit() builds the tabs and selects the first. A tap on
 * a tab shows its page and tells the listener.
 */
public class BottomTabBar extends LinearLayout {
    private ViewPager viewPager;
    private boolean showDivider = true;
    private int dividerColor = 0xFFCCCCCC;
    private int dividerHeight = 1;
    private int fontSize = 12;
    private int paddingTop, imgToText, paddingBottom;
    private int imgWidth = LayoutParams.WRAP_CONTENT, imgHeight = LayoutParams.WRAP_CONTENT;
    private int selectColor = 0xFF3884FF, unselectColor = 0xFF9A9FB0;
    private final List<Tab> tabs = new ArrayList<>();
    private OnTabChangeListener listener;

    private static class Tab {
        String name;
        int selectedIcon, unselectedIcon;
        View view;
        ImageView image;
        TextView text;
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BottomTabBar initFragmentorViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public BottomTabBar isShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public BottomTabBar setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public BottomTabBar setDividerHeight(int height) {
        this.dividerHeight = height;
        return this;
    }

    /**
     * The tab names' size in sp.
     */
    public BottomTabBar setFontSize(int sp) {
        this.fontSize = sp;
        return this;
    }

    /**
     * Pixels above the icon, between icon and name, and below the name.
     */
    public BottomTabBar setTabPadding(int top, int middle, int bottom) {
        this.paddingTop = top;
        this.imgToText = middle;
        this.paddingBottom = bottom;
        return this;
    }

    public BottomTabBar setImgSize(int width, int height) {
        this.imgWidth = width;
        this.imgHeight = height;
        return this;
    }

    public BottomTabBar setChangeColor(int selected, int unselected) {
        this.selectColor = selected;
        this.unselectColor = unselected;
        return this;
    }

    public BottomTabBar addTabItem(String name, int selectedIcon, int unselectedIcon) {
        Tab tab = new Tab();
        tab.name = name;
        tab.selectedIcon = selectedIcon;
        tab.unselectedIcon = unselectedIcon;
        tabs.add(tab);
        return this;
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the tabs added so far and shows the first page.
     */
    public void commit() {
        removeAllViews();
        if (showDivider) {
            View divider = new View(getContext());
            divider.setBackgroundColor(dividerColor);
            addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
        }
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            Tab tab = tabs.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, paddingTop, 0, paddingBottom);
            tab.image = new ImageView(getContext());
            item.addView(tab.image, new LayoutParams(imgWidth, imgHeight));
            tab.text = new TextView(getContext());
            tab.text.setText(tab.name);
            tab.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            tab.text.setPadding(0, imgToText, 0, 0);
            tab.text.setGravity(Gravity.CENTER);
            item.addView(tab.text);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSeclectPage(position);
                    if (listener != null) {
                        listener.onTabChange(position, v);
                    }
                }
            });
            tab.view = item;
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSeclectPage(0);
    }

    /**
     * Shows the page and marks its tab, without telling the listener.
     */
    public void setSeclectPage(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == position;
            tab.image.setImageResource(selected ? tab.selectedIcon : tab.unselectedIcon);
            tab.text.setTextColor(selected ? selectColor : unselectColor);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public interface OnTabChangeListener {
        void onTabChange(int position, View currentView);
    }
}
