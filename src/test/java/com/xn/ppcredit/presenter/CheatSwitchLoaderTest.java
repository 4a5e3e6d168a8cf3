package com.xn.ppcredit.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;
import com.xn.ppcredit.model.CheatSwitchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheatSwitchLoaderTest {

    @Test
    public void thisVersionGetsTheLoanTabAndOneUnderReviewTheNewsTab() {
        StubServerProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        final List<CheatSwitchBean> got = new ArrayList<>();
        CheatSwitchLoader loader = new CheatSwitchLoader(app);

        loader.loadCheatSwitch(got::add);
        Loop.until(() -> got.size() == 1);
        assertTrue(got.get(0).isOpenSwitch());
        assertTrue(got.get(0).isShowMarket());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        loader.loadCheatSwitch(got::add);
        Loop.until(() -> got.size() == 2);
        assertFalse(got.get(1).isShowMarket());
    }
}
