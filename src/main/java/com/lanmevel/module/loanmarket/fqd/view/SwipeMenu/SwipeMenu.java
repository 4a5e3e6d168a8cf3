package com.lanmevel.module.loanmarket.fqd.view.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row is swiped to the left.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
