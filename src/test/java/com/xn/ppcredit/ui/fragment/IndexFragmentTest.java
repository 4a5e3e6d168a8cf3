package com.xn.ppcredit.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xn.ppcredit.Loop;
import com.xn.ppcredit.R;
import com.xn.ppcredit.StubServerProcess;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.activity.ProvideAgeActivity;
import com.xn.ppcredit.ui.activity.WebViewActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Test
    public void showsItsServicesAndOpensItsLinks() {
        StubServerProcess.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndexFragment fragment = new IndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        final RecyclerView services = view.findViewById(R.id.rv_special);
        Loop.until(() -> services.getAdapter().getItemCount() == 4 && services.findViewHolderForAdapterPosition(3) != null);
        services.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(ProvideAgeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        view.findViewById(R.id.rl_item).performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(JSBridgeWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://www.credit-portal.example/h5/activities_2018/20180104_creditcard/#/detail/441/16/undefined?appId=YOUR_APP_ID",
                article.getStringExtra("url"));

        view.findViewById(R.id.rlayout_refuse_reason).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        SPUtils.put("app_user_id", "10001");
        view.findViewById(R.id.rlayout_refuse_reason).performClick();
        Intent refuse = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), refuse.getComponent().getClassName());
        assertEquals("https://html.api-host.example/html/wanghei/index.html?channel=YOUR_CHANNEL_ID&appId=YOUR_APP_ID",
                refuse.getStringExtra("url"));
    }
}
