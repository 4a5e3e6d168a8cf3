package com.lanmevel.module.loanmarket.loanhome;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.fqd.activity.city.CityActivity;
import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.adapter.LoanMarketAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.City;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sybetro.pubmodle.web.SSDWebViewActivityTest;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.xn.ppcredit.Gestures;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanMarketFragmentTest {

    private static ProductMsgDetail product(LoanMarketAdapter adapter, int i) {
        return adapter.getItems().get(i);
    }

    @Test
    public void aProductPagesHelpYouLoanOpensTheTabsEntryWithTheConfigsLink() {
        LoanMarketFragment fragment = LoanTests.tab();
        RecyclerView classify = fragment.getView().findViewById(R.id.rv_classify);
        Loop.until(() -> classify.getAdapter().getItemCount() == 4);
        SSDWebViewForProductActivity page = Robolectric.buildActivity(SSDWebViewForProductActivity.class, new Intent()
                .putExtra("url", "http://beta.example/h5/sbd/zhima.html").putExtra("title", "芝麻信用")).setup().get();
        SSDWebViewActivityTest.post(page.findViewById(com.sybetro.pubmodle.R.id.bridge_web_view), "goHelpYouLoan", "{}");
        Intent help = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://api.lender.example/h5/bslend.html", help.getStringExtra("url"));
    }

    @Test
    public void loanTabPagesFiltersSortsAndPicksACity() throws Exception {
        final LoanMarketFragment fragment = LoanTests.tab();
        FragmentActivity activity = fragment.getActivity();
        View root = fragment.getView();
        RecyclerView loans = root.findViewById(R.id.rv_loan_list);
        final LoanMarketAdapter adapter = (LoanMarketAdapter) loans.getAdapter();
        final RecyclerView classify = root.findViewById(R.id.rv_classify);
        final TabLayout sortTabs = root.findViewById(R.id.tab_layout);

        // Config, entries, sort tabs and the first page of 20 products come from the server.
        Loop.until(() -> adapter.getItems().size() == 20 && classify.getAdapter().getItemCount() == 4 && sortTabs.getTabCount() == 4);
        assertEquals("速易贷", product(adapter, 0).getName());
        assertEquals(20, adapter.getItemCount());

        // Pulling up loads the second (last) page and shows the footer.
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        Gestures.pull(refresh, -refresh.getHeight());
        Loop.until(() -> adapter.getItems().size() == 25);
        assertEquals(26, adapter.getItemCount());
        // Pulling down (the GIF header) reloads the first page.
        Gestures.pull(refresh, refresh.getHeight());
        Loop.until(() -> adapter.getItems().size() == 20);

        // A filter reloads page 0 with only the chosen category; its chips show.
        root.findViewById(R.id.fl_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = panel.findViewById(R.id.loantypelist);
        LoanTests.row(types, 1).performClick(); // 小额速贷
        panel.findViewById(R.id.text_done).performClick();
        Loop.until(() -> adapter.getItems().size() == 8);
        for (ProductMsgDetail p : adapter.getItems()) {
            assertEquals("XE", p.getType());
        }
        RecyclerView chips = root.findViewById(R.id.fillter_list);
        assertEquals(View.VISIBLE, root.findViewById(R.id.line_fillter_info).getVisibility());
        assertEquals(2, chips.getAdapter().getItemCount());

        // Removing the category chip reloads without it.
        shadowOf(Looper.getMainLooper()).idle();
        LoanTests.row(chips, 1).performClick();
        Loop.until(() -> adapter.getItems().size() == 20);
        assertEquals(1, chips.getAdapter().getItemCount());

        // A sort tab reloads sorted by the largest amount.
        sortTabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Loop.until(() -> "50".equals(product(adapter, 0).getLoanMaxAmount()) && "万".equals(product(adapter, 0).getLoanMaxAmountUnit()));

        // The city label opens the city picker; the chosen city shows and becomes the location.
        root.findViewById(R.id.ll_position_new_home).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("杭州市", picker.intent.getStringExtra("cityName"));
        fragment.onActivityResult(2, 12, new Intent().putExtra("city", new City(183, "南京市", "nanjingshi", "njs", 0, 11)));
        assertEquals("南京市", ((TextView) root.findViewById(R.id.tv_position_new_home)).getText().toString());
        assertEquals("南京市", LoanMarketManager.getInstance().getLocation());
    }
}
