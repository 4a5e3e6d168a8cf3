package com.sybetro.pubmodle.ProductModel;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductLoanActivityTest {

    static void drag(SSDWheelView wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }

    @Test
    public void theTermWheelAndTheAmountRangeDriveTheServersCalculationThenSubmit() {
        // The calculation page of 速易贷, as its steps page opens it after the loan tab.
        Pub2Session.enter("dev-" + UUID.randomUUID(), "1001");
        final ProductLoanActivity loan = Robolectric.buildActivity(ProductLoanActivity.class).setup().get();
        final EditText money = loan.findViewById(R.id.et_product_loan_money);
        final TextView term = loan.findViewById(R.id.tv_product_loan_term);
        final TextView pay = loan.findViewById(R.id.tv_product_loan_pay);
        Loop.until(() -> money.getHint() != null && money.getHint().toString().equals("请输入借款金额(1000-50000)"));
        Loop.until(() -> pay.getText().toString().equals("--"));

        // The wheel offers the server's terms; one item down is "6个月".
        term.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        SSDWheelView wheel = picker.findViewById(R.id.basic_wheel);
        drag(wheel, -40 * loan.getResources().getDisplayMetrics().scaledDensity);
        assertEquals("6个月", term.getText().toString());
        picker.findViewById(R.id.positiveButton).performClick();
        Loop.until(() -> term.getText().toString().equals("6"));

        // An amount beyond the range is replaced by the maximum when the keyboard closes.
        money.setText("100000");
        loan.onLayoutChange(money, 0, 0, 0, 2000, 0, 0, 0, 100);
        assertEquals("请输入在贷款额度内的金额", ShadowToast.getTextOfLatestToast());
        assertEquals("50000", money.getText().toString());
        Loop.until(() -> pay.getText().toString().equals("8776.26元"));
        assertEquals("49000.00元", ((TextView) loan.findViewById(R.id.tv_product_loan_get_money)).getText().toString());

        loan.findViewById(R.id.tv_product_next).performClick();
        final ShadowActivity shadow = shadowOf(loan);
        Loop.until(() -> shadow.peekNextStartedActivity() != null);
        Intent result = shadow.getNextStartedActivity();
        assertEquals(SSDWebViewForProductActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("url").matches("http://beta.example/h5/sbd/loanDetail.html\\?orderId=\\d+&rbiId="
                + PubManager.getInstance().getUserId()));
        assertTrue(loan.isFinishing());
    }
}
