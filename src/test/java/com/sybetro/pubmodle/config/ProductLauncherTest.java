package com.sybetro.pubmodle.config;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sybetro.pubmodle.Model.ProductModelBeans.ProductDetailBean;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductLauncherTest {

    @Test
    public void theServersDetailOpensTheStepsPageOrTheWebDetail() {
        StubServerProcess.start();
        // As the loan tab starts the product module.
        PubManager.init(RuntimeEnvironment.getApplication(), "https://api.loanmarket.example/", false);
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        final ShadowActivity shadow = shadowOf(tab);

        ProductLauncher.openProductDetail("1001", "闪电贷", tab);
        Loop.until(() -> shadow.peekNextStartedActivity() != null);
        Intent steps = shadow.getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals("闪电贷", steps.getStringExtra("productName"));
        ProductDetailBean detail = (ProductDetailBean) steps.getSerializableExtra("productdetail");
        assertEquals(2, detail.getAgreement().getAgreements().size());
        assertEquals("1001", PubManager.getInstance().getOrgId());

        ProductLauncher.openProductDetail("1002", "安心借", tab);
        Loop.until(() -> shadow.peekNextStartedActivity() != null);
        Intent web = shadow.getNextStartedActivity();
        assertEquals(SSDWebViewForProductActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://beta.example/h5/sbd/productDetail.html?productID=1002", web.getStringExtra("url"));
        assertEquals("安心借详情", web.getStringExtra("title"));

        ProductLauncher.openProductDetail("9999", "", tab);
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(shadow.peekNextStartedActivity() == null);
    }
}
