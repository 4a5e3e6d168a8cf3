/*
 * Supplies a pager with fragments and their tab titles from two lists given through setData, which
 * must be called before the pager asks for its count.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments needs an entry for each title index
        // that getItem may be asked for.
        if (!titles.isEmpty()) return titles.size();
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (!titles.isEmpty()) return titles.get(position);
        return "";
    }

}
