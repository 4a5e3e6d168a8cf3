package com.xn.ppcredit.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.xn.ppcredit.Loop;
import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.activity.HealthInsuranceActivity;
import com.xn.ppcredit.ui.activity.PPMainActivity;
import com.xn.ppcredit.ui.activity.PPMainActivityTest;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Test
    public void showsTheServicesAndArticlesAndOpensThem() {
        PPMainActivityTest.underReview();
        PPMainActivity activity = PPMainActivityTest.open();
        View news = PPMainActivityTest.pages(activity).getItem(1).getView();
        final RecyclerView services = news.findViewById(R.id.rv_special);
        final ListView articles = news.findViewById(R.id.lv_information);
        Loop.until(() -> services.getAdapter().getItemCount() == 5 && articles.getAdapter().getCount() == 4);

        View row = articles.getAdapter().getView(0, null, articles);
        assertEquals("分期还款和最低还款怎么选", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.rl_item).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSBridgeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example/xdy/articleDetail_yq.html#/9002", page.getStringExtra("url"));

        Loop.until(() -> services.findViewHolderForAdapterPosition(1) != null);
        services.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(HealthInsuranceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheReloadViewAndReloadingLoadsTheNews() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        PPMainActivityTest.underReview();
        PPMainActivity activity = PPMainActivityTest.open();
        View news = PPMainActivityTest.pages(activity).getItem(1).getView();
        TextView reload = news.findViewById(R.id.btn_close);
        assertEquals("重新加载", reload.getText().toString());
        assertEquals(View.GONE, news.findViewById(R.id.nsview_news_content).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        reload.performClick();
        assertEquals(View.VISIBLE, news.findViewById(R.id.nsview_news_content).getVisibility());
        final ListView articles = news.findViewById(R.id.lv_information);
        Loop.until(() -> articles.getAdapter().getCount() == 4);
    }
}
