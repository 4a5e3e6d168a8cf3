/*
 * Builds the order screen's tabs from a server-supplied tab list. Each tab pairs an
 * orderStatusCode with an OrderListFragment and a title. The tab whose code matches the intent's
 * ORDER_TYPE extra is selected first, otherwise the first tab. Tab selection records which
 * OrderListFragment is current, and every resume after the first calls resetFlags on it.
 */
package com.lanmevel.module.loanmarket.fqd.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.fqd.activity.base.BaseActivity2;
import com.lanmevel.module.loanmarket.fqd.adapter.TabPagerAdapter;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.fqd.view.custtablayout.CustomTabLayout;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 *
 */
public class MyOrderActivity extends BaseActivity2 {
    TextView backButton;
    CustomTabLayout tabLayout;
    ViewPager viewPager;


    TabPagerAdapter pagerAdapter;

    /**
     * Built in step with titles, so index i in both lists refers to the same tab.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Changed only by the tab listener; it stays null until a tab is selected.
     */
    private OrderListFragment currentFragment;
    /**
     * Makes onResume skip the first resume, which comes straight after creation.
     */
    boolean hasResumed = false;

    @Override
    public void initData() {
        backButton = (TextView) findViewById(ResourceIds.IdRes.tv_back);
        tabLayout = (CustomTabLayout) findViewById(ResourceIds.IdRes.tab_layout);
        viewPager = (ViewPager) findViewById(ResourceIds.IdRes.view_pager);
        tabLayout.setTabMode(0);
    }

    @Override
    public void initExtras() {
        // The tabs depend on this request; on failure nothing is built and the pager stays empty.
        HttpClient.getRequest(
                this,
                "https://api.loan-service.example/mdurian/loanOrder/queryTabConfigList.json",
                new HashMap<String, String>(),
                false,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        setupTabs(result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * 设置tab
     */
    private void setupTabs(String result) {

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        int tabIndex = 0;

        try {
            // Chooses the starting tab. For tab codes [A, B, C] and ORDER_TYPE "B", tabIndex
            // becomes 1; a null or unmatched extra leaves it at 0.
            String orderType = getIntent().getStringExtra("ORDER_TYPE");
            JSONArray tabArray = new JSONArray(result);
            for (int i = 0; i < tabArray.length(); i++) {
                JSONObject jsonObject = tabArray.getJSONObject(i);
                if (jsonObject != null) {
                    String code = jsonObject.getString("orderStatusCode");
                    String name = jsonObject.getString("name");
                    fragments.add(OrderListFragment.newInstance(code));
                    titles.add(name);
                    if (orderType != null && orderType.equals(code)) {
                        tabIndex = i;
                    }
                }
            }
        } catch (JSONException e) {
        }

        tabLayout.addOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only OrderListFragment pages become currentFragment; any other page leaves the
                // previous value.
                if (fragments.get(position) instanceof OrderListFragment) {
                    currentFragment = (OrderListFragment) fragments.get(position);
                }
                // Records the selected tab's title.
                UACountUtil.NewCountBtn("1060121200000+"+titles.get(position), "", "我的订单");
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {
            }
        });

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt gives null when tabIndex is out of range, for example when no tabs were parsed,
        // so nothing is selected.
        CustomTabLayout.Tab tabAt = tabLayout.getTabAt(tabIndex);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutRes.lm_activity_my_order;
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // On each return after the first resume, resetFlags is called on the fragment of the
        // selected tab.
        if (hasResumed && currentFragment != null) {
            currentFragment.resetFlags();
        }
        hasResumed = true;
    }
}
