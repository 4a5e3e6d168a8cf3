package com.lanmevel.module.loanmarket.fqd.activity.order;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.view.custtablayout.CustomTabLayout;
import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private static RecyclerView orders(ViewPager pager, int tab) {
        View page = ((OrderListFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab)).getView();
        return page == null ? null : (RecyclerView) ((android.view.ViewGroup) page).getChildAt(0);
    }

    @Test
    public void tabsAndOrdersComeFromTheServerAndAButtonOpensItsPage() throws Exception {
        StubServerProcess.start();
        Application app = LoanTests.started();
        LoanMarketManager.getInstance().setProductId("u9").setUserName("t9");
        final MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app, MyOrderActivity.class).putExtra("ORDER_TYPE", "LOANED")).setup().get();
        final CustomTabLayout tabs = activity.findViewById(R.id.tab_layout);
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        Loop.until(() -> tabs.getTabCount() == 4);
        assertEquals("已放款", tabs.getTabAt(pager.getCurrentItem()).getText().toString());
        Loop.until(() -> orders(pager, 2) != null && orders(pager, 2).getAdapter().getItemCount() == 1);

        tabs.getTabAt(0).select();
        Loop.until(() -> orders(pager, 0) != null && orders(pager, 0).getAdapter().getItemCount() == 3);
        final RecyclerView all = orders(pager, 0);
        View third = LoanTests.row(all, 2);
        third.findViewById(R.id.tv_tag_3).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.loan-service.example/h5/repay.html?id=OD20190110", page.getStringExtra("url"));
    }
}
