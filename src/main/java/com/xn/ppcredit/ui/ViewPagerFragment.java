package com.xn.ppcredit.ui;

import android.support.v4.app.Fragment;

/**
 * A page of a ViewPager: the pager tells it through setUserVisibleHint when it shows, which
 * BaseLazy4Fragment uses to load its data once.
 */
public abstract class ViewPagerFragment extends Fragment {
}
