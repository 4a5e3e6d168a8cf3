/*
 * Lets the user pick a city and returns it to the calling screen as a "city" extra. On creation it
 * builds one list: four placeholder rows (located city, recent, hot, all), followed by every row
 * of the bundled city table sorted by pinyin initial. SectionAdapter draws the placeholders as
 * blocks and the rest as lettered rows, and records where each section starts so the side letter
 * bar can jump there. Typing in the search box swaps that list for a substring search, and every
 * pick goes through finishWithCity, which sets the result, stores the city as recent and finishes.
 */
package com.lanmevel.module.loanmarket.fqd.activity.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.statusbar.tint.AppUtil;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.bean.City;
import com.galsanex.treefinancetools.ToastUtils;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is the scroll listener of its own city list, which drives the floating section
 * letter.
 */
public class CityActivity extends Activity implements AbsListView.OnScrollListener {
    @SuppressWarnings("rawtypes")
    Comparator pinyinComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            City city1 = (City) o1;
            City city2 = (City) o2;
            String initial1 = city1.getPinyin().substring(0, 1);
            String initial2 = city2.getPinyin().substring(0, 1);
            int initialResult = initial1.compareTo(initial2);
            if (initialResult == 0) {
                return initial1.compareTo(initial2);
            } else
                return initialResult;
        }
    };
    private ListView cityListView;
    private ListView searchResultListView;
    private BaseAdapter cityAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Real cities read from the city table, already sorted; allCities holds them after the four
     * placeholders.
     */
    private ArrayList<City> dbCities;
    /**
     * Maps a section label (an upper-case letter, '#' or a placeholder label such as 热门) to the
     * first list position of that section; SectionAdapter's constructor refills it and
     * LetterTouchListener reads it.
     */
    private HashMap<String, Integer> letterPositions;
    private String[] sectionLetters;
    private MyLetterListView letterListView;
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    private boolean listReady;
    private TextView overlayText;
    private WindowManager windowManager;
    private boolean overlayEnabled;
    private String cityName;
    /**
     * Backing list of cityListView: positions 0 to 3 are placeholder rows and real cities start at
     * 4, which the item click listener, onScroll and getItemViewType all rely on.
     */
    private ArrayList<City> allCities;
    private ArrayList<City> hotCities;
    /**
     * Shared by reference with searchResultAdapter; searchCities appends into it, so it must be
     * cleared before each search.
     */
    private ArrayList<City> searchResults;

    private EditText searchInput;
    private int listMode = (int) 1;

    private TextView noResultView;

    private String comeFrom; // 标识是从哪个页面跳过来的,首页的话值为 homeActivity 理财预约页面为 wealthBooking
    private Context context;
    /**
     * 最近访问的，定位城市放入数据库
     */
    private AppDatabaseHelper recentCityDb;

    private ArrayList<City> recentCities; // 最近访问的3样城市
    private boolean hasPendingState = false;

    public AppUtil tintManager;


    @SuppressWarnings("static-access")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.ssd_page_right_in, R.anim.ssd_page_left_out);
        this.setContentView(R.layout.lm_mt_city_main);

        // 沉浸式状态栏
        tintManager = AppUtil.getInstance(this);
        applyStatusBarStyle();
        comeFrom = getIntent().getStringExtra("comeFrom");
        cityName = getIntent().getStringExtra("cityName");
        context = this;
        cityListView = (ListView) this.findViewById(R.id.list_view);

        allCities = new ArrayList<City>();
        hotCities = new ArrayList<City>();
        searchResults = new ArrayList<City>();
        recentCities = new ArrayList<City>();
        searchResultListView = (ListView) findViewById(R.id.search_result);
        searchInput = (EditText) findViewById(R.id.sh);

        noResultView = (TextView) findViewById(R.id.tv_noresult);
        recentCityDb = new AppDatabaseHelper(this);
        // Each text change reruns the search from scratch. Empty text restores the lettered list
        // and letter bar; anything else hides them and shows either the matches or the no-result
        // view. letterListView is assigned further down, which works because the watcher only
        // fires after onCreate has returned.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String keyWord = s.toString();
                if (keyWord == null || "".equals(keyWord.toString())) {
                    letterListView.setVisibility(View.VISIBLE);
                    cityListView.setVisibility(View.VISIBLE);
                    searchResultListView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);

                } else {
                    // Old matches are dropped first because searchCities only appends; the adapter
                    // holds this same list, so notifyDataSetChanged is enough to show the new
                    // rows.
                    searchResults.clear();
                    letterListView.setVisibility(View.GONE);
                    cityListView.setVisibility(View.GONE);
                    searchCities(s.toString());
                    // A search with no match also records a 城市搜索 event.
                    if (searchResults.size() <= 0) {
                        noResultView.setVisibility(View.VISIBLE);
                        searchResultListView.setVisibility(View.GONE);
                        // 无搜索结果
                        String event_id = "1020101100000";
                        String current_page = "xygj-shouye";
                        UACountUtil.NewCountBtn(event_id, current_page, "城市搜索", context);
                    } else {
                        noResultView.setVisibility(View.GONE);
                        searchResultListView.setVisibility(View.VISIBLE);
                        searchResultAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        // Temporary map; the SectionAdapter constructor replaces it with the real section
        // positions.
        letterPositions = new HashMap();
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        listReady = true;

        // Rows 0 to 3 are placeholder blocks that handle their own clicks inside getView, so only
        // positions 4 and up map to a selectable city in allCities.
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                if (position >= 4) {
                    City city = allCities.get(position);
                    finishWithCity(city);
                }
            }
        });

        listMode = (int) 1;
        // cityAdapter is still null at this point; setupCityAdapter attaches the real adapter at
        // the end of onCreate.
        cityListView.setAdapter(cityAdapter);

        cityListView.setOnScrollListener(this);
        searchResultAdapter = new SearchResultAdapter(this, searchResults);
        searchResultListView.setAdapter(searchResultAdapter);
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                City city = searchResults.get(position);

                // The event id joins a fixed prefix and the city id, e.g. "1020203000000+156" for
                // id 156.
                String event_id = "1020203000000+" + city.getId();
                String current_page = "xygj-shouye";
                UACountUtil.NewCountBtn(event_id, current_page, "城市列表", context);
                finishWithCity(city);
            }
        });
        // 显示悬浮字母
        showOverlay();
        // 1.设置特殊条目(定位，最近，热门，全部)并加入全部城市
        addSpecialEntries();
        // 2.添加热门城市
        addHotCities();
        // 3.查询最近访问的城市
        loadRecentCities();
        // 4.设置适配器
        setupCityAdapter(allCities, hotCities, recentCities, cityName);

    }

    /**
     * Records a page entry on each resume; onPause records the matching leave.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UACountUtil.NewCountBtn("enter_page", "切换城市页", "切换城市");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UACountUtil.NewCountBtn("leave_page", "切换城市页", "切换城市");
    }

    /**
     * 状态栏着色，沉浸式状态栏
     */
    public void applyStatusBarStyle() {
        // Both branches enable the tint: main blue in light mode when AppUtil reports support,
        // otherwise white at 0.3 alpha with light mode off.
        if (AppUtil.supportsStatusBarTint()) {
            // 支持沉浸式状态栏
            tintManager.setColor(R.color.main_blue).setTintEnabled(true).setLightMode(true).apply();
        } else {
            tintManager.setColor(R.color.white).setTintEnabled(true).setLightMode(false).setAlpha(0.3f).apply();
        }
    }

    /**
     * A city whose area id is 1 is refused with a toast, and the screen stays open. Result code 11
     * goes to wealthBooking and 12 to homeActivity; for any other comeFrom, including null,
     * setResult is never called, so the caller receives the default canceled result without the
     * city. In every accepted case the city is saved as recent before finishing.
     */
    private void finishWithCity(City city) {

        if (city.getAreaId() == 1) {
            ToastUtils.showToast(CityActivity.this,"定位不到您当前位置，请手动选择");

            return;
        }

        Intent data = new Intent();
        data.putExtra("city", city);

        if ("wealthBooking".equals(comeFrom)) {
            // 根据来源页面设置返回码
            setResult(11, data);
        } else if ("homeActivity".equals(comeFrom)) {
            setResult(12, data);
        }
        saveRecentCity(city);
        finish();
    }

    /**
     * Finishes without setting a result; the transition is the reverse of the slide used on entry.
     */
    public void back(View v) {
        overridePendingTransition(R.anim.ssd_page_left_in, R.anim.ssd_page_right_out);
        CityActivity.this.finish();
    }

    /**
     * Keeps at most one row per exact city name, carrying the latest time. The LIKE probe matches
     * any stored name that contains this one, but the delete removes only exact matches; e.g.
     * saving 北京市 removes an older 北京市 row. A new row with the current time is then inserted, and
     * loadRecentCities sorts on that time.
     */
    public void saveRecentCity(City city) {

        SQLiteDatabase db = recentCityDb.getReadableDatabase();
        String sql = "select * from recentcity where name like ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + city.getName() + "%"});

        if (cursor.getCount() > 0) {
            db.delete("recentcity", "name = ?", new String[]{city.getName()});
        }
        cursor.close();
        String insertSql = "insert into recentcity(ID, name, areaId, date, provinceId) values(?, ?, ?, ?, ?)";
        // Columns are written in the order ID, name, areaId, date, provinceId, which
        // loadRecentCities reads back by index.
        db.execSQL(insertSql, new Object[]{city.getId(), city.getName(), city.getAreaId(),
                System.currentTimeMillis(), city.getProvinceId()});
        db.close();
    }

    /**
     * Puts four placeholder cities at positions 0 to 3. Their pinyin values "0" to "3" are what
     * getSectionLetter turns into the labels 定位, 最近, 热门 and 全部. All real cities are appended after
     * them. This must run before setupCityAdapter, which computes section positions from this
     * list.
     */
    private void addSpecialEntries() {
        City currentCity = new City(0, "定位", "0", "dw", 0, 0);
        allCities.add(currentCity);

        City recentCity = new City(0, "最近", "1", "zj", 0, 0);
        allCities.add(recentCity);

        City hotCity = new City(0, "热门", "2", "rm", 0, 0);
        allCities.add(hotCity);

        City citys = new City(0, "全部", "3", "qb", 0, 0);
        allCities.add(citys);
        dbCities = loadAllCities();
        allCities.addAll(dbCities);

    }

    /**
     * Builds the fixed hot-city grid from hard-coded entries. Their ids are passed to the hot-city
     * click event and to finishWithCity, and their fifth argument of 0 keeps them clear of the
     * area-id 1 refusal.
     */
    public void addHotCities() {
        City city1 = new City(156, "上海市", "shanghaishi", "shs", 0, 2);
        hotCities.add(city1);

        City city2 = new City(199, "北京市", "beijingshi", "bjs", 0, 1);
        hotCities.add(city2);

        City city3 = new City(202, "广州市", "guangzhoushi", "gzs", 0, 20);
        hotCities.add(city3);

        City city4 = new City(241, "深圳市", "shenzhenshi", "szs", 0, 20);
        hotCities.add(city4);

        City city5 = new City(85, "武汉市", "wuhanshi", "whs", 0, 18);
        hotCities.add(city5);

        City city6 = new City(282, "天津市", "tianjinshi", "tjs", 0, 3);
        hotCities.add(city6);

        City city7 = new City(191, "西安市", "xianshi", "xas", 0, 27);
        hotCities.add(city7);

        City city8 = new City(183, "南京市", "nanjingshi", "njs", 0, 11);
        hotCities.add(city8);

        City city9 = new City(47, "杭州市", "hangzhoushi", "hzs", 0, 12);
        hotCities.add(city9);

        City city10 = new City(328, "成都市", "chengdushi", "cds", 0, 23);
        hotCities.add(city10);

        City city11 = new City(335, "重庆市", "chongqingshi", "cqs", 0, 4);
        hotCities.add(city11);

    }

    /**
     * Reads the three newest rows by date, columns by position: 0 id, 1 name, 2 areaId, 4
     * provinceId, with 3 (date) skipped. This only works if the table's columns are in
     * saveRecentCity's insert order. These cities get empty pinyin strings and are shown only in
     * the recent grid, never sorted.
     */
    private void loadRecentCities() {
        SQLiteDatabase db = recentCityDb.getReadableDatabase();
        String sql = "select * from recentcity order by date desc limit 0, 3";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            City city4 = new City(cursor.getInt(0), cursor.getString(1), "", "", cursor.getInt(2), cursor.getInt(4));
            recentCities.add(city4);
        }
        cursor.close();
        db.close();
    }

    /**
     * Finds a city whose name contains the given text; if several rows match, the loop keeps the
     * last one. Returns null when nothing matches, or when preparing or querying the database
     * throws, because the exception is swallowed.
     */
    private City queryCityByName(String name) {
        CityDatabaseHelper cityDbHelper = new CityDatabaseHelper(this);
        City city = null;
        try {
            cityDbHelper.ensureDatabase();
            SQLiteDatabase db = cityDbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from city where name like ?", new String[]{"%" + name + "%"});

            while (cursor.moveToNext()) {
                city = new City(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {

        }
        return city;
    }

    /**
     * Reads every row of the city table after ensureDatabase prepares it. On an exception the rows
     * read so far are kept, so the list can be empty, and the sort runs in both cases.
     */
    private ArrayList<City> loadAllCities() {
        CityDatabaseHelper cityDbHelper = new CityDatabaseHelper(this);
        ArrayList<City> citys = new ArrayList<City>();
        try {
            cityDbHelper.ensureDatabase();
            SQLiteDatabase db = cityDbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from city", null);

            while (cursor.moveToNext()) {
                citys.add(new City(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
        }
        Collections.sort(citys, pinyinComparator);
        return citys;
    }

    /**
     * Appends every city whose name, short_name or pinyin contains the keyword; e.g. "jing"
     * matches pinyin such as "beijingshi" and "nanjingshi". The keyword sits inside a LIKE
     * pattern, so a % or _ in it acts as a wildcard. Errors are swallowed, leaving any rows read
     * before the failure, and the results are sorted by pinyin initial.
     */
    private void searchCities(String keyWord) {
        CityDatabaseHelper cityDbHelper = new CityDatabaseHelper(this);
        try {
            cityDbHelper.ensureDatabase();
            SQLiteDatabase db = cityDbHelper.getWritableDatabase();
            String sql = "select * from city where name like ? or short_name like ? or pinyin like ?";
            String pattern = "%" + keyWord + "%";
            Cursor cursor = db.rawQuery(sql, new String[]{pattern, pattern, pattern});

            Log.e("info", "length = " + cursor.getCount());
            while (cursor.moveToNext()) {
                City city = new City(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
                searchResults.add(city);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {

        }
        Collections.sort(searchResults, pinyinComparator);
    }

    /**
     * Creating the SectionAdapter also rebuilds letterPositions, so letter-bar jumps only work
     * after this call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setupCityAdapter(List<City> cities, List<City> hotCities,
                                  List<City> recentCities, String currentCity) {

        cityAdapter = new SectionAdapter(this, cities, hotCities, recentCities, currentCity);
        cityListView.setAdapter(cityAdapter);
    }

    /**
     * Gives the section label used for row headers and as the letterPositions key. Null or blank
     * gives "#". A leading letter gives that letter upper-cased, e.g. "beijingshi" gives "B". The
     * exact strings "0" to "3" give the placeholder labels, and anything else, such as "9a", gives
     * "#".
     */
    private String getSectionLetter(String pinyin) {
        if (pinyin == null) {
            return "#";
        } else if (pinyin.trim().length() == 0) {
            return "#";
        }
        String name = pinyin.trim().substring(0, 1);
        char c = name.charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            if (pinyin.equals("0")) {
                return "定位";
            } else if (pinyin.equals("1")) {
                return "最近";

            } else if (pinyin.equals("2")) {
                return "热门";
            } else if (pinyin.equals("3")) {
                return "全部";
            } else {
                return "#";
            }
        }
    }

    /**
     * While false, onScroll leaves the overlay alone. A letter-bar touch clears it, and only a
     * touch or fling scroll sets it again, so the touched letter stays on the overlay until the
     * user drags the list.
     */
    private boolean userScrolling = false;

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            userScrolling = true;
        }
    }

    /**
     * Shows the section of the first visible row for one second. For real cities (position 4 and
     * up) it is the first pinyin initial from PinyinUtils, upper-cased; for placeholder rows it is
     * the row name itself, e.g. 热门 at position 2.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (!userScrolling) {
            return;
        }
        if (!overlayEnabled) {
            return;
        }

        String s1 = allCities.get(firstVisibleItem).getName();
        String s2 = allCities.get(firstVisibleItem).getPinyin();

        s2 = (firstVisibleItem >= 4 ? PinyinUtils.toPinyinInitials(s2).substring(0, 1).toUpperCase() : s1);
        overlayText.setText(s2);
        // 0 is View.VISIBLE.
        overlayText.setVisibility(0);
        // Cancelling the pending hide before posting a new one makes the overlay vanish one second
        // after the last update, not the first.
        handler.removeCallbacks(hideOverlayTask);
        handler.postDelayed(hideOverlayTask, 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressWarnings("deprecation")
    private void showOverlay() {
        // Adds the overlay letter as a separate application window that cannot take touches or
        // focus, so touches reach the list below. It starts invisible, and onDestroy must remove
        // it from the window manager.
        overlayEnabled = true;
        overlayText = (TextView) LayoutInflater.from(this).inflate(
                R.layout.lm_mt_city_overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService("window");
        windowManager.addView(overlayText, lp);

    }

    /**
     * Jumps the list to the first row of the touched section and shows that label. Labels with no
     * entry in letterPositions, such as a letter no city starts with, are ignored.
     */
    private class LetterTouchListener implements MyLetterListView.OnLetterTouchListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            userScrolling = false;
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                cityListView.setSelection(position);
                overlayText.setText(s);
                overlayText.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1000);
            }

        }
    }

    /**
     * Posted on handler after each overlay update to hide the letter again.
     */
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addView in showOverlay; without this call the overlay window would outlive
        // the activity.
        windowManager.removeViewImmediate(overlayText);
    }

    /**
     * Draws allCities with five view types: 0 is the located city, 1 the recent grid, 2 the hot
     * grid, 3 the header above all cities, and 4 covers every lettered city row.
     */
    public class SectionAdapter extends BaseAdapter {
        private List<City> cities;
        private LayoutInflater inflater;
        private Context context;
        private List<City> hotCities;
        private List<City> recentCities;
        private String locatedCityName;

        class SectionViewHolder {
            TextView alphaView;
            TextView nameView;
        }

        SectionViewHolder holder;

        public SectionAdapter(final Context context, List<City> list, List<City> hotCities2, List<City> cities,
                              String currentCitys) {

            inflater = LayoutInflater.from(context);
            this.cities = list;
            this.context = context;
            this.hotCities = hotCities2;
            this.recentCities = cities;
            this.locatedCityName = currentCitys;
            // Fills the activity's letterPositions by recording a label at each index whose label
            // differs from the one before. With the placeholders at 0 to 3 and a pinyin starting
            // with "a" at 4, this maps 定位 to 0, 最近 to 1, 热门 to 2, 全部 to 3 and A to 4. If a label
            // appears again later, the later start overwrites the earlier one.
            letterPositions = new HashMap();
            sectionLetters = new String[list.size()];
            for (int index = 0; index < list.size(); index++) {
                String currentStr = getSectionLetter(list.get(index).getPinyin());
                String previewStr = (index - 1) >= 0 ? getSectionLetter(list.get(index - 1).getPinyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getSectionLetter(list.get(index).getPinyin());
                    letterPositions.put(name, index);
                    sectionLetters[index] = name;
                }
            }
        }

        /**
         * Must cover every type that getItemViewType returns, 0 to 4.
         */
        final int viewTypeCount = 5;

        public int getCount() {
            return cities.size();
        }

        public Object getItem(int position) {
            return cities.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final int type = getItemViewType(position);
            // Types 0 to 3 inflate a new view on each call and never reuse convertView; only city
            // rows are recycled through the holder.
            if (type == 0) {
                convertView = inflater.inflate(R.layout.lm_mt_city_frist_list_item, null);
                TextView noLoc;

                TextView lngCity = (TextView) convertView.findViewById(R.id.lng_city);
                final TextView sender = lngCity;
                noLoc = (TextView) convertView.findViewById(R.id.locateHint);
                sender.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Looks the shown name up in the city table; if nothing matches, a bare
                        // city with zero ids is built from the text so the pick still goes
                        // through.
                        City city = queryCityByName(sender.getText().toString());
                        if (city == null) {
                            city = new City(0, sender.getText().toString(), "", "", 0, 0);
                            finishWithCity(city);
                        } else {
                            finishWithCity(city);
                        }
                    }
                });
                noLoc.setText("当前定位城市");
                sender.setVisibility(View.VISIBLE);
                sender.setText(locatedCityName);
            } else if (type == 1) {
                convertView = inflater.inflate(R.layout.lm_mt_city_recent_city, null);
                GridView grid = (GridView) convertView.findViewById(R.id.recent_city);
                grid.setAdapter(new CityListAdapter(context, recentCities));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                        // finish() does not end this method, so the event below is still recorded;
                        // any failure while recording it is swallowed.
                        finishWithCity(CityActivity.this.recentCities.get(position));

                        try {
                            UADataEvents data = new UADataEvents();
                            data.setCurrent_event("1020202000000+" + CityActivity.this.recentCities.get(position).getId());
                            data.setCurrent_page("xygj-shouye-dw");
                            data.setEnd_time(System.currentTimeMillis() / 1000);
                            data.setEvent_remark("定位-最近访问城市");
                            UACountUtil.CountNewClick(data, context);
                        } catch (Exception e) {
                        }
                    }
                });
                // 最近访问的城市
                TextView recenthint = (TextView) convertView.findViewById(R.id.recentHint);
                recenthint.setText("最近访问的城市");

            } else if (type == 2) {
                convertView = inflater.inflate(R.layout.lm_mt_city_recent_city, null);
                GridView grid = (GridView) convertView.findViewById(R.id.recent_city);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                        // The grid position indexes hotCities directly because CityGridAdapter
                        // shows them in list order.
                        City city = CityActivity.this.hotCities.get(position);
                        finishWithCity(city);

                        String event_id = "1020101000000+" + city.getId();
                        String current_page = "xygj-shouye";
                        UACountUtil.NewCountBtn(event_id, current_page, "热门城市", context);
                    }
                });
                grid.setAdapter(new CityGridAdapter(context, hotCities));
                // 热门城市
                TextView recenthint = (TextView) convertView.findViewById(R.id.recentHint);
                recenthint.setText("热门城市");
            } else if (type == 3) {
                convertView = inflater.inflate(R.layout.lm_mt_city_total_item, null);
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.lm_mt_city_list_item, null);
                    holder = new SectionViewHolder();
                    holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                    holder.nameView = (TextView) convertView.findViewById(R.id.name);

                    convertView.setTag(holder);
                } else {
                    holder = (SectionViewHolder) convertView.getTag();
                }
                // A header letter shows only on the first row of a section, found by comparing
                // with the previous row's label. At position 4 the previous label is 全部, so the
                // first real city always gets a header.
                if (position >= 1) {
                    holder.nameView.setText(cities.get(position).getName());
                    String currentStr = getSectionLetter(cities.get(position).getPinyin());
                    String previewStr = (position - 1) >= 0 ? getSectionLetter(cities.get(position - 1).getPinyin()) : " ";
                    if (!previewStr.equals(currentStr)) {
                        holder.alphaView.setVisibility(0);
                        holder.alphaView.setText(currentStr);
                    } else {
                        holder.alphaView.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }

        /**
         * Positions 0 to 3 each get a type equal to the position; all later positions share type
         * 4.
         */
        public int getItemViewType(int position) {
            int type;
            if (position >= 4) {
                type = 4;
            } else {
                type = position;
            }
            return type;
        }

        public int getViewTypeCount() {
            return viewTypeCount;
        }
    }

    /**
     * Grid adapter for recent cities that inflates a new cell with the city name on each call.
     * getItem returns the position rather than the City, so click handlers index the list
     * themselves.
     */
    class CityListAdapter extends BaseAdapter {
        @SuppressWarnings("unused")
        private Context context;
        private List<City> cities;
        private LayoutInflater inflater;

        public CityListAdapter(Context context, List<City> cities) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.cities = cities;
        }

        public int getCount() {
            return cities.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.lm_mt_city_item_city, null);
            // 拿到小方块的文字的View
            TextView messageTV = (TextView) convertView.findViewById(R.id.city);
            messageTV.setText(cities.get(position).getName());
            return convertView;
        }
    }

    /**
     * Same cell layout and behaviour as CityListAdapter, used for the hot-city grid.
     */
    class CityGridAdapter extends BaseAdapter {
        @SuppressWarnings("unused")
        private Context context;
        private List<City> cities;
        private LayoutInflater inflater;

        public CityGridAdapter(Context context, List<City> cities) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.cities = cities;
        }

        public int getCount() {
            return cities.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.lm_mt_city_item_city, null);
            // 拿到小方块的文字的View
            TextView messageTV = (TextView) convertView.findViewById(R.id.city);
            messageTV.setText(cities.get(position).getName());
            return convertView;
        }
    }

    /**
     * Shows search matches by name. It holds the activity's searchResults list itself, so changes
     * to that list appear after notifyDataSetChanged.
     */
    private class SearchResultAdapter extends BaseAdapter {
        private ArrayList<City> cities = new ArrayList();
        private LayoutInflater inflater;

        class SearchViewHolder {
            TextView nameView;
        }

        public SearchResultAdapter(Context context, ArrayList<City> list) {
            this.inflater = LayoutInflater.from(context);
            this.cities = list;
        }

        public int getCount() {
            return this.cities.size();
        }

        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            SearchViewHolder holder;
            // Reuses convertView through the holder, so only the name text is set for each row.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.lm_mt_city_list_item, null);

                holder = new SearchViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);

            } else {
                holder = (SearchViewHolder) convertView.getTag();
            }

            holder.nameView.setText(((City) this.cities.get(position)).getName());
            return convertView;
        }
    }
}
