package com.lanmevel.module.loanmarket.fqd.view.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over getItemCount() real pages that repeats them without end once there is more
 * than one: pager position p shows item p % count. Page views are recycled through getView.
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {
    /** Pages per round times this gives the pager's page count. */
    static final int ROUNDS = 1000;
    private final List<View> recycled = new ArrayList<>();

    public abstract int getItemCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = getItemCount();
        return count > 1 ? count * ROUNDS : count;
    }

    /**
     * The pager position of the item, in the middle round, so both directions can scroll.
     */
    int startPosition() {
        int count = getItemCount();
        return count > 1 ? count * (ROUNDS / 2) : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getView(position % getItemCount(), convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
