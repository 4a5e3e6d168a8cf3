package com.sybetro.pubmodle.ProductModel;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sybetro.pubmodle.Model.City;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.database.CityDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductCityActivityTest {

    @Test
    public void citiesComeFromTheAssetDatabaseAndThePickIsReturnedAndKeptAsRecent() {
        Application app = RuntimeEnvironment.getApplication();
        PubManager.init(app, "https://api.loanmarket.example/", false);
        ProductCityActivity activity = Robolectric.buildActivity(ProductCityActivity.class).setup().get();

        ListView all = activity.findViewById(R.id.list_view);
        // The location row, then the cities in pinyin order: beijing first, xian among the last.
        assertEquals(1 + 18, all.getAdapter().getCount());

        EditText search = activity.findViewById(R.id.sh);
        search.setText("nothing");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noresult).getVisibility());
        search.setText("杭州");
        ListView results = activity.findViewById(R.id.search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);

        assertEquals(21, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        City city = (City) result.getSerializableExtra("city");
        assertEquals("杭州市", city.getName());
        assertTrue(activity.isFinishing());
        Cursor recent = new CityDbHelper(app).getReadableDatabase().rawQuery("select name from recentcity", null);
        assertTrue(recent.moveToFirst());
        assertEquals("杭州市", recent.getString(0));
        recent.close();
    }
}
