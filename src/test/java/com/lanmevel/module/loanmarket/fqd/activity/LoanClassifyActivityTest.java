package com.lanmevel.module.loanmarket.fqd.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketFragment;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.sybetro.pubmodle.PubManager;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanClassifyActivityTest {

    @Test
    public void anEntryOfTheGridOpensItsClassifyList() {
        StubServerProcess.start();
        LoanTests.started();
        LoanMarketManager.getInstance().setEducation("ddxyk").setIncome("杭州市").setProductId("u3").setIdCard("u3")
                .setUserName("t3").setPhone("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoanMarketFragment fragment = new LoanMarketFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView entries = fragment.getView().findViewById(R.id.rv_classify);
        Loop.until(() -> entries.getAdapter().getItemCount() == 4);

        // An entry that is not INNER opens its url.
        LoanTests.row(entries, 3).performClick();
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("https://api.loanmarket.example/h5/guide.html", guide.getStringExtra("url"));

        // An INNER entry opens its classify list: its products, most borrowed first.
        LoanTests.row(entries, 0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LoanClassifyActivity.class.getName(), open.getComponent().getClassName());
        LoanClassifyActivity page = Robolectric.buildActivity(LoanClassifyActivity.class, open).setup().get();
        assertEquals("小额急用", ((TextView) page.findViewById(R.id.center)).getText().toString());
        final ListView list = page.findViewById(R.id.loan_classify_listview);
        Loop.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        ProductMsgDetail top = (ProductMsgDetail) list.getAdapter().getItem(0);
        assertEquals("闪电花", top.getName());
        assertEquals("XE", ((ProductMsgDetail) list.getAdapter().getItem(7)).getType());
        assertEquals(View.GONE, page.findViewById(R.id.rl_binding_info).getVisibility());

        // A listed product opens in the product flow.
        shadowOf(list).performItemClick(0);
        assertEquals(top.getId(), PubManager.getInstance().getOrgId());
        LoanTests.productFlowAnswered();
    }
}
