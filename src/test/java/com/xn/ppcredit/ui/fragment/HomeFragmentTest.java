package com.xn.ppcredit.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xn.ppcredit.Gestures;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.R;
import com.xn.ppcredit.adapter.HotCardAdapter;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.activity.PPMainActivity;
import com.xn.ppcredit.ui.activity.PPMainActivityTest;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheServersCardsAndBannersReloadsOnPullAndOpensACard() {
        final PPMainActivity activity = PPMainActivityTest.open();
        final RecyclerView hot = activity.findViewById(R.id.rv_card_list);
        Loop.until(() -> hot.getAdapter().getItemCount() == 3);
        assertEquals("中信颜卡", ((HotCardAdapter) hot.getAdapter()).getData().get(0).getName());
        assertEquals("极速下卡通道", ((TextView) activity.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("最高5万", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vw_page)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_banner).getVisibility());
        Loop.until(() -> activity.findViewById(R.id.imgv_home_float).getVisibility() == View.VISIBLE);

        ((HotCardAdapter) hot.getAdapter()).setData(null);
        View refresh = activity.findViewById(R.id.smartRefreshLayout);
        Gestures.pull(refresh, refresh.getHeight());
        Loop.until(() -> hot.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.ll_apply_card).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SPUtils.put("app_user_id", "10001");
        activity.findViewById(R.id.ll_apply_card).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSBridgeWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.card-api.example/wxCreditCard/fast?id=301", web.getStringExtra("url"));

        ViewPager cards = activity.findViewById(R.id.vw_page);
        View first = ((ApplyCardFragment) cards.getAdapter().instantiateItem(cards, 0)).getView();
        assertEquals("招行经典白金卡", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.tv_apply).performClick();
        assertEquals("https://h5.card-api.example/wxCreditCard/detail/101?appChannel=ddxyk",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
