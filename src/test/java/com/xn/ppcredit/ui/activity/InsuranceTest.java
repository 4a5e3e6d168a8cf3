package com.xn.ppcredit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.xn.ppcredit.Loop;
import com.xn.ppcredit.R;
import com.xn.ppcredit.StubServerProcess;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    @Test
    public void medicalInsuranceListsTheServersArticlesNewestFirstAndOpensOne() {
        StubServerProcess.start();
        HealthInsuranceActivity activity = Robolectric.buildActivity(HealthInsuranceActivity.class).setup().get();
        assertEquals("医保服务", ((TextView) activity.findViewById(R.id.center)).getText().toString());
        final ListView list = activity.findViewById(R.id.lv_information);
        Loop.until(() -> list.getAdapter().getCount() == 3);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("异地就医如何备案", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("社保小助手   8812   2024-04-15", ((TextView) row.findViewById(R.id.tv_reader_time)).getText().toString());
        row.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSBridgeWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://news.example/xdy/insurance/2", next.getStringExtra("url"));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theServiceCardsShowTheirTitleAndTextAndGoBack() {
        Class<?>[] pages = {LoseWorkActivity.class, ProvideAgeActivity.class, WorkInjuryActivity.class};
        String[] titles = {"失业保险服务卡", "养老保险服务卡", "工伤保险服务卡"};
        for (int i = 0; i < pages.length; i++) {
            Activity activity = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.center)).getText().toString());
            WebView web = activity.findViewById(R.id.web_view);
            assertTrue(shadowOf(web).getLastLoadData().data.contains("理赔流程") || shadowOf(web).getLastLoadData().data.contains("存缴比例"));
            activity.findViewById(R.id.back).performClick();
            assertTrue(activity.isFinishing());
        }

        BirthInsuranceActivity birth = Robolectric.buildActivity(BirthInsuranceActivity.class).setup().get();
        WebView bottom = birth.findViewById(R.id.web_view_bottom);
        assertTrue(shadowOf(bottom).getLastLoadDataWithBaseURL().data.contains("男配偶假期工资"));
        birth.findViewById(R.id.ll_man_select_wonmen).performClick();
        assertEquals(View.VISIBLE, birth.findViewById(R.id.rl_wonmen).getVisibility());
        assertEquals(View.GONE, birth.findViewById(R.id.rl_man).getVisibility());
        assertTrue(shadowOf(bottom).getLastLoadData().data.contains("报销流程"));
        birth.findViewById(R.id.iv_back).performClick();
        assertTrue(birth.isFinishing());
    }
}
