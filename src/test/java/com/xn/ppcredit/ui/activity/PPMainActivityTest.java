package com.xn.ppcredit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.fqd.http.CommonParams;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketFragment;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.R;
import com.xn.ppcredit.StubServerProcess;
import com.xn.ppcredit.adapter.FragmentAdapter;
import com.xn.ppcredit.ui.fragment.MeFragment;
import com.xn.ppcredit.ui.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PPMainActivityTest {

    /** The main screen once the server's tab switch has built its pages. */
    public static PPMainActivity open() {
        StubServerProcess.start();
        final PPMainActivity activity = Robolectric.buildActivity(PPMainActivity.class).setup().get();
        Loop.until(() -> ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter() != null);
        return activity;
    }

    /** Makes this app a version the server lists as under review: it gets the news tab. */
    public static void underReview() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
    }

    public static ViewGroup tab(PPMainActivity activity, int position) {
        ViewGroup bar = activity.findViewById(R.id.bottom_tabBar);
        return (ViewGroup) ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(position);
    }

    public static FragmentAdapter pages(PPMainActivity activity) {
        return (FragmentAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
    }

    @Test
    public void aVersionUnderReviewGetsTheNewsTabAndTheTabsChangePages() {
        underReview();
        PPMainActivity activity = open();
        assertEquals("资讯", ((TextView) tab(activity, 1).getChildAt(1)).getText().toString());
        assertTrue(pages(activity).getItem(1) instanceof NewsFragment);
        tab(activity, 2).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(pages(activity).getItem(2) instanceof MeFragment);

        // The loan module's common parameters carry what the main screen handed it.
        Map<String, String> params = new HashMap<>();
        CommonParams.putCommonParams(params, activity);
        assertEquals("1.0.1", params.get("appVersion"));
        assertEquals("ddxyk", params.get("appName"));
        assertEquals("official", params.get("appChannel"));
        assertEquals("杭州市", params.get("location"));
    }

    @Test
    public void thisVersionGetsTheLoanTabWhichSendsALoggedOutUserToLogin() {
        PPMainActivity activity = open();
        assertEquals("贷款", ((TextView) tab(activity, 1).getChildAt(1)).getText().toString());
        assertTrue(pages(activity).getItem(1) instanceof LoanMarketFragment);
        tab(activity, 1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
