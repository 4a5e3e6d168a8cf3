package com.lanmevel.module.loanmarket.fqd.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.lanmevel.module.loanmarket.fqd.adapter.HelpLoanGridAdapter;
import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyLoanActivityTest {

    private static ApplyLoanActivity open(Application app) {
        return Robolectric.buildActivity(ApplyLoanActivity.class,
                new Intent(app, ApplyLoanActivity.class).putExtra("orderId", "BSL1001")).setup().get();
    }

    @Test
    public void prefillsByOrderIdRefusesAWrongAmountAndSaves() throws Exception {
        StubServerProcess.start();
        Application app = LoanTests.started();
        LoanMarketManager.getInstance().setProductId("u8").setPhone("13800000008");
        final ApplyLoanActivity activity = open(app);
        final EditText money = activity.findViewById(R.id.et_help_loan_apply_loan_money);
        Loop.until(() -> "50000".equals(money.getText().toString()));
        GridView terms = activity.findViewById(R.id.gv_help_loan_apply_loan_data);
        GridView uses = activity.findViewById(R.id.gv_help_loan_apply_loan_use);
        assertEquals(3, ((HelpLoanGridAdapter) terms.getAdapter()).selectedIndex);   // 12个月
        assertEquals(1, ((HelpLoanGridAdapter) uses.getAdapter()).selectedIndex);    // 购车

        money.setText("12345");
        activity.findViewById(R.id.tv_help_loan_apply_sub).performClick();
        assertEquals("请输入100的整数倍金额！", ShadowToast.getTextOfLatestToast());
        money.setText("5000");
        activity.findViewById(R.id.tv_help_loan_apply_sub).performClick();
        assertEquals("贷款金额必须在10,000～5,000,000之间", ShadowToast.getTextOfLatestToast());

        // A valid form is saved; the order then comes back with the new amount and use.
        money.setText("88800");
        shadowOf(uses).performItemClick(4);   // 短期周转
        activity.findViewById(R.id.tv_help_loan_apply_sub).performClick();
        long end = System.currentTimeMillis() + 8000;
        EditText again;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
            ApplyLoanActivity reopened = open(app);
            again = reopened.findViewById(R.id.et_help_loan_apply_loan_money);
            final EditText field = again;
            Loop.until(() -> field.getText().length() > 0);
            if ("88800".equals(again.getText().toString())) {
                assertEquals(4, ((HelpLoanGridAdapter) ((GridView) reopened.findViewById(R.id.gv_help_loan_apply_loan_use)).getAdapter()).selectedIndex);
                break;
            }
        } while (System.currentTimeMillis() < end);
        assertEquals("88800", again.getText().toString());
    }
}
