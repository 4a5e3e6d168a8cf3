package com.sybetro.pubmodle.Activity;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChoseCityActivityTest {

    @Test
    public void theServersCitiesAreListedSearchedByPinyinAndTheChoiceReturned() {
        StubServerProcess.start();
        PubManager.init(RuntimeEnvironment.getApplication(), "https://api.loanmarket.example/", false);
        final ChoseCityActivity activity = Robolectric.buildActivity(ChoseCityActivity.class).setup().get();
        final ListView cities = activity.findViewById(R.id.lv_city);
        Loop.until(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 6);

        ((EditText) activity.findViewById(R.id.sh)).setText("shen");
        final ListView results = activity.findViewById(R.id.lv_search);
        Loop.until(() -> results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);

        assertEquals(11, shadowOf(activity).getResultCode());
        SheBaoCity city = (SheBaoCity) shadowOf(activity).getResultIntent().getSerializableExtra("city");
        assertEquals("深圳", city.getName());
        assertEquals("shenzhen", city.getCode());
    }
}
