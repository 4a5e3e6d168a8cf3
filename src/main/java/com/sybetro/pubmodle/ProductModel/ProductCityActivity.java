/*
 * Shows a searchable city picker that loads every row of the city table, sorts it by first pinyin
 * character, and lists it below a locate header row with letter section headings. Typing swaps
 * that list for LIKE search results. Choosing a city returns it to the caller with result code 21
 * under the extra "city" and records it in the recentcity table. The side letter bar, the scroll
 * callbacks and a floating overlay window share the letterPositions map built by CityListAdapter
 * and the clearOverlayTask callback, which hides the overlay one second after the last scroll or
 * letter touch. onDestroy removes the overlay window that onCreate added.
 */
package com.sybetro.pubmodle.ProductModel;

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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.City;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.database.CityDbHelper;
import com.sybetro.pubmodle.database.PinyinUtil;
import com.sybetro.pubmodle.database.ProductDbHelper;
import com.sybetro.pubmodle.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ProductCityActivity extends Activity implements
		AbsListView.OnScrollListener {
	private ListView cityListView;
	private ListView searchListView;
	private BaseAdapter cityAdapter;
	/**
	 * Cities shown by the main list; city i here is list row i + 1 because row 0 is the locate
	 * header.
	 */
	private ArrayList<City> cities;
	private ArrayList<City> locatedCities;
	private ArrayList<City> hotCities;
	/**
	 * Shared by reference with searchAdapter, so filling it in searchCities and calling
	 * notifyDataSetChanged is all the search list needs.
	 */
	private ArrayList<City> searchResults;
	private EditText searchEditText;
	private TextView noResultView;
	private CityDbHelper recentCityDb;

	private SearchResultAdapter searchAdapter;
	private ProductBankLetterListView letterListView;
	/**
	 * Maps a section label to the index in cities of its first city; rebuilt by each
	 * CityListAdapter constructor and read by the letter bar listener.
	 */
	private HashMap<String, Integer> letterPositions;
	private String[] letters;
	private Handler handler;
	private TextView overlayView;
	private ClearOverlayTask clearOverlayTask;
	/**
	 * Set once the overlay has been added to the window; onScroll writes to the overlay only when
	 * it is true.
	 */
	private boolean overlayReady;
	private ArrayList<City> allCities;
	private boolean showingAll;
	private int locateState = 1;// 1正在定位2定位成功3定位失败
	private String locatedCityName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutRes.ssd_add_card_bank);
		cityListView = (ListView) findViewById(ResourceIds.IdRes.list_view);
		cities = new ArrayList<City>();
		hotCities = new ArrayList<City>();
		searchResults = new ArrayList<City>();
		locatedCities = new ArrayList<City>();
		searchListView = (ListView) findViewById(ResourceIds.IdRes.search_result);
		searchEditText = (EditText) findViewById(ResourceIds.IdRes.sh);
		noResultView = (TextView) findViewById(ResourceIds.IdRes.tv_noresult);
		recentCityDb = new CityDbHelper(this);
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty query restores the full list and letter bar; any other text runs a
				// fresh search.
				if (s.toString() == null || "".equals(s.toString())) {
					letterListView.setVisibility(View.VISIBLE);
					cityListView.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.GONE);
					noResultView.setVisibility(View.GONE);
				} else {
					// Cleared first because searchCities only appends, so results from the
					// previous keystroke would otherwise remain.
					searchResults.clear();
					letterListView.setVisibility(View.GONE);
					cityListView.setVisibility(View.GONE);
					searchCities(s.toString());
					if (searchResults.size() <= 0) {
						noResultView.setVisibility(View.VISIBLE);
						searchListView.setVisibility(View.GONE);
					} else {
						noResultView.setVisibility(View.GONE);
						searchListView.setVisibility(View.VISIBLE);
						searchAdapter.notifyDataSetChanged();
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
		letterListView = (ProductBankLetterListView) findViewById(ResourceIds.IdRes.MyLetterListView01);
		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		clearOverlayTask = new ClearOverlayTask();
		showingAll = true;
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Row 0 is the locate header, which handles its own clicks, so row n maps to
				// cities[n - 1]; tapping row 3 picks cities.get(2).
				if (position >= (1)) {
					City city = cities.get(position - 1);
					pickCity(city);
				}
			}
		});
		locateState = 1;
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnScrollListener(this);
		searchAdapter = new SearchResultAdapter(this, searchResults);
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				City city = searchResults.get(position);
				pickCity(city);
			}
		});
		// Adds the overlay, then setupAdapter replaces the list's adapter and rebuilds
		// letterPositions from the loaded, sorted cities.
		addOverlayView();
		loadCities();
		setupAdapter(cities, hotCities,locatedCities);
	}

	private void pickCity(City city) {
		// A city whose areaId is 1 is refused with a toast asking for a manual choice; any other
		// city is returned with result code 21, saved as recent, and the activity closes.
		if (city.getAreaId() == 1) {
			ToastUtils.showToast(this, "定位不到您当前位置，请手动选择");
		}else{
			Intent intent = new Intent();
			intent.putExtra("city", city);
			setResult(21, intent);
			saveRecentCity(city);
			finish();
		}
	}

	/**
	 * Closes without calling setResult, so the caller receives Activity.RESULT_CANCELED and no
	 * city.
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * 存储最近访问城市
	 */
	public void saveRecentCity(City city) {
		// Keeps one row per name by deleting the existing row before inserting the new one with
		// the current time in milliseconds. The existence check uses a contains-style LIKE, while
		// the delete removes only rows whose name equals the city name exactly.
		SQLiteDatabase db = recentCityDb.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from recentcity where name like ?",
				new String[] { "%" + city.getName() + "%" });
		if (cursor.getCount() > 0) {
			db.delete("recentcity", "name = ?",
					new String[] { city.getName() });
		}
		cursor.close();
		db.execSQL("insert into recentcity(ID, name, areaId, date, provinceId) values(?, ?, ?, ?, ?)",
				new Object[] { city.getId(), city.getName(), city.getAreaId(),
						System.currentTimeMillis(), city.getProvinceId() });
		db.close();
	}

	private void loadCities() {
		// allCities holds the sorted query result; cities receives the same references and is what
		// the adapter and scroll handler index into.
		allCities = queryAllCities();
		cities.addAll(allCities);
	}

	/**
	 * 数据库查询
	 */
	private City findCity(String name) {
		// Returns the last row whose name contains the given text, or null when nothing matches or
		// opening the database throws IOException, which is swallowed.
		City city = null;
		try {
			ProductDbHelper dbHelper = new ProductDbHelper(this);
			dbHelper.createDatabaseIfMissing();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select * from city where name like ?",
					new String[] { "%" + name + "%" });
			while (cursor.moveToNext()) {
				city = new City(cursor.getInt(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4),cursor.getInt(5));
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			// 数据库打开失败时忽略
		}
		return city;
	}

	/**
	 * 数据库查询
	 */
	private ArrayList<City> queryAllCities() {
		// On an IOException the list comes back empty, leaving the main list with only the header
		// row.
		ArrayList<City> cities = new ArrayList<City>();
		try {
			ProductDbHelper dbHelper = new ProductDbHelper(this);
			dbHelper.createDatabaseIfMissing();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select * from city", null);
			while (cursor.moveToNext()) {
				City city = new City(cursor.getInt(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4),cursor.getInt(5));
				cities.add(city);
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			// 数据库打开失败时忽略
		}
		Collections.sort(cities, pinyinComparator);
		return cities;
	}

	/**
	 * 城市搜索
	 */
	private void searchCities(String name) {
		try {
			ProductDbHelper dbHelper = new ProductDbHelper(this);
			dbHelper.createDatabaseIfMissing();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// The same contains pattern is bound to name, short_name and pinyin, so a row matching
			// any of the three is appended to searchResults, then the whole list is sorted.
			String pattern = "%" + name + "%";
			Cursor cursor = db.rawQuery("select * from city where name like ?"
					+ " or short_name like ?"
					+ " or pinyin like ?", new String[] { pattern, pattern, pattern });
			Log.e("info", "length = " + cursor.getCount());
			while (cursor.moveToNext()) {
				City city =new City(cursor.getInt(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4),cursor.getInt(5));;
				searchResults.add(city);
			}
			cursor.close();
			db.close();
		} catch (IOException e) {
			// 数据库打开失败时忽略
		}
		Collections.sort(searchResults, pinyinComparator);
	}

	/**
	 * listview Adapter
	 */
	private void setupAdapter(List<City> cities, List<City> hotCities,List<City> recentCities) {
		// Creating the adapter also rebuilds letterPositions and letters as a side effect of its
		// constructor.
		cityAdapter = new CityListAdapter(this, cities, hotCities,recentCities);
		cityListView.setAdapter(cityAdapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending hide task and removes the overlay from the WindowManager, which
		// would otherwise keep the view attached after the activity is gone.
		handler.removeCallbacks(clearOverlayTask);
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayView);
		super.onDestroy();
	}

	/**
	 * 字母排序
	 */
	@SuppressWarnings("rawtypes")
	Comparator pinyinComparator = new Comparator() {
		// The raw Comparator entry point casts both arguments and delegates to the typed overload
		// below.
		@Override
		public int compare(Object lhs, Object rhs) {
			return compare((City) lhs, (City) rhs);
		}

		public int compare(City city1, City city2) {
			// Orders only by the first pinyin character and both branches return the same value,
			// so cities sharing an initial compare equal and the stable Collections.sort keeps
			// their query order: "chengdu" follows "beijing", while "baoding" and "beijing" stay
			// in database order. An empty pinyin makes substring throw.
			String letter1 = city1.getPinyin().substring(0, 1);
			String letter2 = city2.getPinyin().substring(0, 1);
			int compNum = letter1.compareTo(letter2);
			if (compNum == 0) {
				return letter1.compareTo(letter2);
			}
			return compNum;
		}
	};

	private void addOverlayView() {
		// The overlay is its own TYPE_APPLICATION window flagged not touchable and not focusable,
		// so touches and keys reach the activity beneath; it starts invisible and sized to its
		// content.
		overlayReady = true;
		overlayView = (TextView) LayoutInflater.from(this).inflate(
				ResourceIds.LayoutRes.ssd_mt_city_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, lp);
	}

	/**
	 * Maps a pinyin string to a section label: null or blank gives "#", an ASCII letter first
	 * gives that letter upper-cased, and the exact strings "0" to "3" give the locate, recent, hot
	 * and all labels. " beijing" gives "B", "2" gives 热门, and "3a" gives "#" because the whole
	 * string must equal the code.
	 */
	private String getSectionLetter(String location) {
		if (location == null)
			return "#";
		if (location.trim().length() == 0)
			return "#";
		String temp = location.trim().substring(0, 1);
		char hc = temp.charAt(0);
		String regex = "^[A-Za-z]+$";// 正则表达式规则
		if (Pattern.compile(regex).matcher("" + hc).matches()) {
			return ("" + hc).toUpperCase();
		}else{
			if(location.equals("0")){
				return "定位";
			}else if(location.equals("1")){
				return "最近";
			}else if(location.equals("2")){
				return "热门";
			}else if(location.equals("3")){
				return "全部";
			}else{
				return "#";
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING
				|| scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			// Only user-driven scroll states set the flag and nothing here clears it; it stays
			// true until a letter touch resets it.
			scrolling = true;
		}
	}

	private boolean scrolling = false;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Skips scroll callbacks that come before any user scroll, such as those from layout or
		// from setSelection after a letter touch.
		if (!scrolling)
			return;
		if (overlayReady) {
			String alpha="";
			// firstVisibleItem counts the header row, so subtracting one gives the city index,
			// clamped to 0 while the header is at the top.
			int index = firstVisibleItem > 0 ? firstVisibleItem - 1 : 0;
			alpha = cities.get(index).getName();
			String l = cities.get(index).getPinyin();
			// In the first four rows the overlay shows the city name itself; from row 4 on it
			// shows the upper-cased first letter of PinyinUtil.toPinyin applied to the pinyin.
			// firstVisibleItem 6 reads cities.get(5).
			if(firstVisibleItem>=4){
				alpha = PinyinUtil.toPinyin(l).substring(0, 1).toUpperCase();
			}
			overlayView.setText(alpha);
			overlayView.setVisibility(View.VISIBLE);
			// Removing before reposting keeps one pending hide, so the overlay disappears one
			// second after the last scroll event rather than the first.
			handler.removeCallbacks(clearOverlayTask);
			handler.postDelayed(clearOverlayTask, 1000);
		}
	}

	private class ClearOverlayTask implements Runnable {
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	}

	private class LetterTouchListener implements ProductBankLetterListView.LetterChangeListener {
		@Override
		public void onTouchingLetterChanged(String letter) {
			// Clearing scrolling stops the onScroll triggered by setSelection from replacing the
			// letter shown in the overlay.
			scrolling = false;
			if (letterPositions.get(letter) != null) {
				int position = letterPositions.get(letter);
				// Adding one skips the header row; letters with no entry in letterPositions are
				// ignored.
				cityListView.setSelection(position + 1);
				overlayView.setText(letter);
				overlayView.setVisibility(View.VISIBLE);
				handler.removeCallbacks(clearOverlayTask);
				handler.postDelayed(clearOverlayTask, 1000);
			}
		}
	}

	/**
	 * City ListView适配器
	 * 
	 */
	public class CityListAdapter extends BaseAdapter {
		/**
		 * Positions 0 to 3 each get their own view type and every later row shares type 4, which
		 * is why getViewTypeCount returns this value.
		 */
		final int fixedViewTypes = 5;
		private LayoutInflater inflater;
		private List<City> cities;
		private List<City> hotCities;;
		@SuppressWarnings("unused")
		private List<City> recentCities;
		CityItemHolder holder;
		private Context context;

		public CityListAdapter(Context context, List<City> cities,List<City> hotCities, List<City> recentCities) {
			inflater = LayoutInflater.from(context);
			this.cities = cities;
			this.context = context;
			this.hotCities = hotCities;
			this.recentCities = recentCities;
			// Assigns the activity's fields: letterPositions gets the first index of each section
			// and letters holds the label at each section start, null elsewhere. Pinyin [anshan,
			// anyang, beijing] gives A→0, B→2 and letters [A, null, B]; a label that recurs later
			// is overwritten with the later index.
			letterPositions = new HashMap<String, Integer>();
			letters = new String[cities.size()];
			for (int i = 0; i < cities.size(); i++) {
				// 当前汉语拼音首字母
				String currentStr = getSectionLetter(cities.get(i).getPinyin());
				// 上一个汉语拼音首字母，如果不存在为空格
				String previewStr = (i - 1) >= 0 ? getSectionLetter(cities.get(i - 1).getPinyin()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getSectionLetter(cities.get(i).getPinyin());
					letterPositions.put(name, i);
					letters[i] = name;
				}
			}
		}

		public int getCount() {
			// One extra row for the locate header at position 0.
			return cities.size() + 1;
		}

		public Object getItem(int position) {
			return cities.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return fixedViewTypes;
		}

		@Override
		public int getItemViewType(int position) {
			if (position >= fixedViewTypes - 1) {
				return fixedViewTypes - 1;
			}
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			int type = getItemViewType(position);
			switch (type) {
			case 0:
				// The header is inflated fresh on each call and never recycled; its click handler
				// reads locateState when clicked, not when built.
				v = inflater.inflate(ResourceIds.LayoutRes.ssd_mt_city_frist_list_item, null);
							TextView locateHint = (TextView) v.findViewById(ResourceIds.IdRes.locateHint);
							final TextView lngCity = (TextView) v.findViewById(ResourceIds.IdRes.lng_city);
									lngCity.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// 定位成功后可以直接点击进入第一项进入当前位置所属城市
											if (locateState == 2) {
												// When located, the displayed name is looked up; if
												// no city matches, a City built from that name with
												// empty strings and zeros is returned instead.
												City city = findCity(lngCity.getText().toString());
												if(city==null){
													City city2=new City(0, lngCity.getText().toString(), "", "", 0, 0);
													pickCity(city2);
												}else{
													pickCity(city);
												}
											} else if (locateState == 3) {// 定位失败后点击重新选择回到全部字母出
												// From the failed state a click resets to the
												// locating state and reattaches the adapter so the
												// header redraws with the progress bar.
												locateState = 1;
												cityListView.setAdapter(cityAdapter);
												cityAdapter.notifyDataSetChanged();
												showingAll = true;
												locatedCityName = "";
											}
										}
									});
				ProgressBar pbLocate = (ProgressBar) v.findViewById(ResourceIds.IdRes.pbLocate);
				// The progress bar shows only while locating; success shows the located name and
				// failure turns the name view into a retry label.
				if (locateState == 1) {// 正在定位
					locateHint.setText("正在定位");
					lngCity.setVisibility(View.GONE);
					pbLocate.setVisibility(View.VISIBLE);
				} else if (locateState == 2) {// 定位成功
					locateHint.setText("当前定位城市");
					lngCity.setVisibility(View.VISIBLE);
					lngCity.setText(locatedCityName);
					pbLocate.setVisibility(View.GONE);
				} else if (locateState == 3) {// 定位失败
					locateHint.setText("未定位到城市,请选择");
					lngCity.setVisibility(View.VISIBLE);
					lngCity.setText("重新选择");
					pbLocate.setVisibility(View.GONE);
				}
				break;
			default:
				// Types 1 to 4 share this item layout, and ListView recycles a view only into a
				// position of the same type, so a recycled view here always carries a
				// CityItemHolder.
				if (convertView == null) {
					v = inflater.inflate(
							ResourceIds.LayoutRes.ssd_mt_city_list_item, null);
					holder = new CityItemHolder();
					holder.alphaView = (TextView) v.findViewById(ResourceIds.IdRes.alpha);
					holder.nameView = (TextView) v.findViewById(ResourceIds.IdRes.name);
					v.setTag(holder);
				} else {
					v = convertView;
					holder = (CityItemHolder) v.getTag();
				}
				// Position is at least 1 here because only position 0 has type 0.
				if (position >= (1)) {
					holder.nameView.setText(cities.get(position - 1).getName());
					String currentStr = getSectionLetter(cities.get(position - 1).getPinyin());
					// The heading shows only when this city starts a new section; the first city
					// compares against " " and so always shows one.
					String previewStr = (position - 2) >= 0 ? getSectionLetter(cities.get(position - 2).getPinyin()) : " ";
					if (!previewStr.equals(currentStr)) {
						holder.alphaView.setVisibility(View.VISIBLE);
						holder.alphaView.setText(currentStr);
					} else {
						holder.alphaView.setVisibility(View.GONE);
					}
				}

				break;
			}
			return v;
		}

		class CityItemHolder {
			TextView alphaView;
			TextView nameView;
		}
	}
	
	/**
	 * City Search适配器
	 * 
	 */
	private class SearchResultAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<City> cities = new ArrayList<City>();

		class SearchItemHolder {
			TextView nameView;
		}

		/**
		 * Keeps the activity's searchResults list itself, so the activity's clear, add and sort
		 * reach getView after notifyDataSetChanged.
		 */
		public SearchResultAdapter(Context context, ArrayList<City> cities) {
			this.inflater = LayoutInflater.from(context);
			this.cities = cities;
		}

		public int getCount() {
			return cities.size();
		}

		public Object getItem(int position) {
			// Returns the position, not the City; the click handler reads searchResults directly.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the main list's item layout but sets only the name view, leaving its heading view
		 * as inflated.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						ResourceIds.LayoutRes.ssd_mt_city_list_item, null);
				holder = new SearchItemHolder();
				holder.nameView = (TextView) convertView
						.findViewById(ResourceIds.IdRes.name);
				convertView.setTag(holder);
			} else {
				holder = (SearchItemHolder) convertView.getTag();
			}
			holder.nameView.setText(cities.get(position).getName());
			return convertView;
		}
	}

	

}
