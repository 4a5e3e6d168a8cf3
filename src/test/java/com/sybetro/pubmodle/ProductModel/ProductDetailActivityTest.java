package com.sybetro.pubmodle.ProductModel;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.ProductModel.OcrInformation.OcrActivity;
import com.sybetro.pubmodle.ProductModel.OcrInformation.OcrCreditCardActivity;
import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /** The steps page a new user on a new device reaches from the loan tab. */
    static Intent stepsPage(String productId) {
        return Pub2Session.enter("dev-" + UUID.randomUUID(), productId);
    }

    static String state(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_condition_state)).getText().toString();
    }

    static Intent click(ListView list, ShadowActivity shadow, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void stepsOpenTheirScreensAWebStepsResultComesBackAndApplyNeedsTheAgreement() {
        ActivityController<ProductDetailActivity> controller =
                Robolectric.buildActivity(ProductDetailActivity.class, stepsPage("1001")).setup();
        ProductDetailActivity page = controller.get();
        ShadowActivity shadow = shadowOf(page);
        final ListView steps = page.findViewById(R.id.list_product_details_condition);
        Loop.until(() -> steps.getAdapter().getCount() == 4);
        assertEquals("速易贷", ((TextView) page.findViewById(R.id.center)).getText().toString());
        assertEquals("未完成", state(steps, 0));
        assertFalse(page.findViewById(R.id.tv_product_details_sub).isEnabled());

        // Native steps open their screens by number: 4 the bank card, 5 the operator, 3 basic information.
        assertEquals(ProductBankActivity.class.getName(), click(steps, shadow, 0).getComponent().getClassName());
        assertEquals(ProductPhoneActivity.class.getName(), click(steps, shadow, 1).getComponent().getClassName());
        Intent basic = click(steps, shadow, 2);
        assertEquals(0, basic.getIntExtra("type", -1));

        // The web step opens its page; the page's result is sent back and the step is done.
        Intent web = click(steps, shadow, 3);
        assertEquals(SSDWebViewForProductActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://beta.example/h5/sbd/zhima.html", web.getStringExtra("url"));
        shadow.receiveResult(web, 1, new Intent().putExtra("msg", "authorized"));
        controller.pause().resume();
        Loop.until(() -> state(steps, 3).equals("已完成"));

        page.findViewById(R.id.tv_product_details_sub).performClick();
        assertEquals("请先勾选协议！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadow.peekNextStartedActivity() == null);
        ((CheckBox) page.findViewById(R.id.cb_product_details)).setChecked(true);
        page.findViewById(R.id.tv_product_details_sub).performClick();
        assertEquals(ProductLoanActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void photoOcrAndCreditCardStepsOpenTheirScreens() {
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, stepsPage("1007")).setup().get();
        ShadowActivity shadow = shadowOf(page);
        final ListView steps = page.findViewById(R.id.list_product_details_condition);
        Loop.until(() -> steps.getAdapter().getCount() == 3);
        assertEquals(ProductPhotoActivity.class.getName(), click(steps, shadow, 0).getComponent().getClassName());
        assertEquals(OcrActivity.class.getName(), click(steps, shadow, 1).getComponent().getClassName());
        assertEquals(OcrCreditCardActivity.class.getName(), click(steps, shadow, 2).getComponent().getClassName());
    }

    @Test
    public void withoutStepsOrCalculationApplySubmitsAndTheDevicesNextEntryOpensTheOrder() {
        // 友邻贷 has no steps and skips the calculation page.
        String device = "dev-" + UUID.randomUUID();
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, Pub2Session.enter(device, "1010")).setup().get();
        final ShadowActivity shadow = shadowOf(page);
        final TextView apply = page.findViewById(R.id.tv_product_details_sub);
        Loop.until(() -> apply.getText().toString().equals("马上申请") && apply.isEnabled());
        ((CheckBox) page.findViewById(R.id.cb_product_details)).setChecked(true);
        apply.performClick();
        Loop.until(() -> shadow.peekNextStartedActivity() != null);
        Intent result = shadow.getNextStartedActivity();
        String uid = PubManager.getInstance().getUserId();
        assertEquals(SSDWebViewForProductActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("url").matches("http://beta.example/h5/sbd/loanDetail.html\\?orderId=\\d+&rbiId=" + uid));
        assertEquals("友邻贷申请结果", result.getStringExtra("title"));

        // The device binds to the same user again, who now has an order there: its page opens.
        Intent order = Pub2Session.enter(device, "1010");
        assertEquals(uid, PubManager.getInstance().getUserId());
        assertEquals(SSDWebViewForProductActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("友邻贷申请结果", order.getStringExtra("title"));
        assertEquals(result.getStringExtra("url"), order.getStringExtra("url") + "&rbiId=" + uid);
        // Another device is another user, without an order.
        Intent other = Pub2Session.enter("dev-" + UUID.randomUUID(), "1010");
        assertNotEquals(uid, PubManager.getInstance().getUserId());
        assertEquals(ProductDetailActivity.class.getName(), other.getComponent().getClassName());
    }
}
