package com.xn.ppcredit.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.fqd.activity.order.LoanRecordActivity;
import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.activity.AboutUsActivity;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.activity.PPMainActivity;
import com.xn.ppcredit.ui.activity.PPMainActivityTest;
import com.xn.ppcredit.ui.activity.SetActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private static String next(PPMainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheLoginPromptOrThePhoneAndOpensItsPages() {
        PPMainActivity activity = PPMainActivityTest.open();
        PPMainActivityTest.tab(activity, 2).performClick();
        View me = PPMainActivityTest.pages(activity).getItem(2).getView();
        TextView phone = me.findViewById(R.id.tv_phone_number);
        assertEquals("点击登录", phone.getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_look_history).getVisibility());
        me.findViewById(R.id.ll_login_in).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        me.findViewById(R.id.layout_look_history).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));

        SPUtils.put("app_user_id", "10001");
        SPUtils.put("app_user_phone", "13800000000");
        PPMainActivityTest.tab(activity, 0).performClick();
        PPMainActivityTest.tab(activity, 2).performClick();
        assertEquals("13800000000", phone.getText().toString());
        me.findViewById(R.id.layout_look_history).performClick();
        assertEquals(LoanRecordActivity.class.getName(), next(activity));
        me.findViewById(R.id.layout_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), next(activity));
        me.findViewById(R.id.layout_private).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSBridgeWebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://www.wallet-portal.example/app/user.html", policy.getStringExtra("url"));
        me.findViewById(R.id.ll_setting).performClick();
        assertEquals(SetActivity.class.getName(), next(activity));
    }
}
