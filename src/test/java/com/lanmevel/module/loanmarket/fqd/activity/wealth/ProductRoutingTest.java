package com.lanmevel.module.loanmarket.fqd.activity.wealth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.sybetro.pubmodle.PubManager;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductRoutingTest {

    private static ProductMsgDetail product(String id, String showDetail, String detailType, String openMode) {
        ProductMsgDetail p = new ProductMsgDetail();
        p.setId(id);
        p.setName("产品" + id);
        p.setShowDetail(showDetail);
        p.setDetailType(detailType);
        p.setOpenMode(openMode);
        return p;
    }

    @Test
    public void eachProductKindOpensWhatTheCodeSays() throws Exception {
        StubServerProcess.start();
        Application app = LoanTests.started();
        PubManager.init(app, "https://api.loanmarket.example/", false);
        LoanMarketManager m = LoanMarketManager.getInstance();
        m.setProductId("").setUserName("");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Logged out, a product without a detail page does not open.
        ProductMsgDetail url = product("1002", "N", "", "URL");
        url.setUrl("https://api.loanmarket.example/h5/product.html?id=1002");
        WealthUtil.dispatchProduct(host, url, 30003);
        assertNull(shadowOf(host).getNextStartedActivity());

        m.setProductId("u7").setIdCard("u7").setUserName("t7").setPhone("13800000007").setIncome("杭州市");
        // ... logged in, it opens its url.
        WealthUtil.dispatchProduct(host, url, 30003);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url.getUrl(), page.getStringExtra("url"));

        // An H5 detail opens its detail page with the product for the apply button.
        ProductMsgDetail h5 = product("1004", "Y", "H5", "NATIVE");
        h5.setDetailUrl("https://api.loanmarket.example/h5/product.html?id=1004");
        WealthUtil.dispatchProduct(host, h5, 30003);
        Intent detailPage = shadowOf(host).getNextStartedActivity();
        assertEquals("H5Detail", detailPage.getStringExtra("webType"));
        assertEquals(h5.getDetailUrl(), detailPage.getStringExtra("url"));

        // A native detail opens the detail screen, which shows the server's product and applies
        // into the product flow of pubmodle.
        WealthUtil.dispatchProduct(host, product("1001", "Y", "NATIVE", "NATIVE"), 30003);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewWealthLoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        final NewWealthLoanDetailActivity screen = Robolectric.buildActivity(NewWealthLoanDetailActivity.class, detail).setup().get();
        Loop.until(() -> "速易贷".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("1000元~5万", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        screen.findViewById(R.id.tv_apply).performClick();
        assertEquals("1001", PubManager.getInstance().getOrgId());
        Loop.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A product without a detail page goes into the product flow, and so does a two-step
        // credit-loan product with a native detail.
        WealthUtil.dispatchProduct(host, product("1003", "N", "", "NATIVE"), 30003);
        assertEquals("1003", PubManager.getInstance().getOrgId());
        Loop.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent flow = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), flow.getComponent().getClassName());
        ProductMsgDetail two = product("1005", "Y", "NATIVE", "TWO");
        two.setTwoKey("xn_creditLoan");
        WealthUtil.dispatchProduct(host, two, 30003);
        assertEquals("1005", PubManager.getInstance().getOrgId());
        LoanTests.productFlowAnswered();
    }
}
