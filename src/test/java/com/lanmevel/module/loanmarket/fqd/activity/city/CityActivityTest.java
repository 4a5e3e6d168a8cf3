package com.lanmevel.module.loanmarket.fqd.activity.city;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanmevel.module.loanmarket.fqd.bean.City;
import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.loanhome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    private static CityActivity open(Application app) {
        Intent intent = new Intent(app, CityActivity.class).putExtra("comeFrom", "homeActivity").putExtra("cityName", "杭州市");
        return Robolectric.buildActivity(CityActivity.class, intent).setup().get();
    }

    private static String name(ListAdapter adapter, int position) {
        return ((City) adapter.getItem(position)).getName();
    }

    @Test
    public void listsHotAndRecentCitiesSearchesJumpsByLetterAndReturnsTheChoice() {
        Application app = LoanTests.started();
        CityActivity activity = open(app);
        ListView list = activity.findViewById(R.id.list_view);
        ListAdapter cities = list.getAdapter();
        // Four section rows, then every city of cities.db in pinyin order.
        assertEquals(4 + 92, cities.getCount());
        assertEquals("安庆市", name(cities, 4));
        GridView hot = cities.getView(2, null, list).findViewById(R.id.recent_city);
        assertEquals(11, hot.getAdapter().getCount());

        // The letter bar jumps to the first city of the letter.
        MyLetterListView bar = activity.findViewById(R.id.MyLetterListView01);
        float y = bar.getHeight() * (4 + 7 + 0.5f) / 31f; // "H" after the four sections and A..G
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        int first = list.getFirstVisiblePosition();
        assertTrue(((City) cities.getItem(first)).getPinyin().startsWith("h"));
        assertTrue(((City) cities.getItem(first - 1)).getPinyin().startsWith("g"));

        // Search by short name, pinyin and name.
        EditText search = activity.findViewById(R.id.sh);
        ListView results = activity.findViewById(R.id.search_result);
        search.setText("hzs");
        assertEquals(3, results.getAdapter().getCount());
        search.setText("nanjing");
        assertEquals(1, results.getAdapter().getCount());
        search.setText("杭州");
        assertEquals(View.VISIBLE, results.getVisibility());
        shadowOf(results).performItemClick(0);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(12, shadow.getResultCode());
        assertEquals("杭州市", ((City) shadow.getResultIntent().getSerializableExtra("city")).getName());

        // The choice is now the first recent city.
        CityActivity again = open(app);
        ListView list2 = again.findViewById(R.id.list_view);
        GridView recent = list2.getAdapter().getView(1, null, list2).findViewById(R.id.recent_city);
        assertEquals("杭州市", ((android.widget.TextView) recent.getAdapter().getView(0, null, recent).findViewById(R.id.city)).getText().toString());
    }
}
