/*
 * Lets the user pick a city from a list fetched from the server and hands it back to the caller.
 * init finds the views, adds a floating letter overlay to the window, attaches listeners and
 * requests the province list; CityLoadTask then flattens and sorts the cities off the main thread
 * before the list is shown. The letter bar and scroll events both use the letterPositions map
 * built by the city adapter, and typing swaps the main list for a search list that CitySearchTask
 * fills. The overlay added in initOverlay is removed in onDestroy, and tapping a row in either
 * list ends the activity with result code 11.
 */
package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.Output.SBCityOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.Model.SheBaoProvince;
import com.sybetro.pubmodle.ResourceIds.IdRes;
import com.sybetro.pubmodle.ResourceIds.LayoutRes;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.View.CityListLetterView;
import com.sybetro.pubmodle.View.CityListLetterView.LetterListViewListener;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.http.HttpUtil;
import com.sybetro.pubmodle.database.PinyinUtil;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChoseCityActivity extends BaseActivity2 implements OnScrollListener{

	ImageView backButton;
	TextView titleView;
	ListView cityListView;
	CityListLetterView letterView;
	EditText searchEdit;
	ListView searchListView;
	TextView noResultView;
	private BaseAdapter cityAdapter;
	private BaseAdapter searchAdapter;
	/**
	 * Set by touch or fling scrolling and cleared only when the letter bar is touched; onScroll
	 * updates the overlay only while it is true, so the onScroll fired by a setSelection jump does
	 * not overwrite the letter chosen on the bar.
	 */
	private boolean scrolling;
	private boolean overlayEnabled;
	private List<SheBaoCity> cities = new ArrayList<SheBaoCity>();
	private List<SheBaoCity> resultList = new ArrayList<SheBaoCity>();
	/**
	 * Maps each section letter to the index of its first row. Every CityListAdapter constructor
	 * replaces it, and the full-list adapter is built after the empty search adapter, so it ends
	 * up indexing the cities list.
	 */
	private HashMap<String, Integer> letterPositions;
	private TextView overlayView;
	private Handler handler;
	private HideOverlayRunnable hideOverlayTask;
	/**
	 * Holds a letter only at indexes where a new letter run starts and null at every other index;
	 * rebuilt with letterPositions.
	 */
	private String[] letters;
	private Context context;


	@Override
	protected int getLayoutId() {
		return LayoutRes.ssd_activity_shebao_city;
	}

	@Override
	protected void init() {
		context = this;
		findViews();
		initOverlay();
		setListeners();
		// initAdapters creates the handler and hide task that the listeners use; it can run after
		// setListeners because those listeners only fire on later user events.
		initAdapters();
	}

	private void findViews() {
		backButton = (ImageView) findViewById(IdRes.back);
		titleView = (TextView) findViewById(IdRes.center);
		cityListView = (ListView) findViewById(IdRes.lv_city);
		letterView = (CityListLetterView) findViewById(IdRes.city_letter);
		searchEdit = (EditText) findViewById(IdRes.sh);
		searchListView = (ListView) findViewById(IdRes.lv_search);
		noResultView = (TextView)findViewById(IdRes.tv_noresult);
	}

	private void returnCityResult(SheBaoCity selected) {
		Intent intent=new Intent();
		intent.putExtra("city",selected);
		// The caller receives result code 11 with the chosen city under "city"; the back button
		// finishes without setting any result.
		setResult(11,intent);
		finish();
	}

	private void setListeners() {
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		cityListView.setOnScrollListener(this);
		cityListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SheBaoCity selected = cities.get(position);
				returnCityResult(selected);
			}
		});
		searchListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SheBaoCity selected = resultList.get(position);
				returnCityResult(selected);
			}
		});
		letterView.setOnTouchingLetterChangedListener(new LetterChangedListener());
		searchEdit.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable arg0) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty query restores the full list and hides both search views. Otherwise
				// every keystroke starts a new background search, and results from earlier
				// keystrokes are dropped in CitySearchTask.onPostExecute.
				if(s.toString() == null || "".equals(s.toString())){
					cityListView.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.GONE);
					noResultView.setVisibility(View.GONE);
				} else {
					// Clearing here drops the old matches until the new search task refills the list.
					// The search adapter wraps this same list object, so it must be refilled in place
					// and never replaced.
					resultList.clear();
					searchAdapter.notifyDataSetChanged();
					cityListView.setVisibility(View.GONE);
					searchCities(s.toString());
				}
			}
		});
	}

	private void searchCities(String filter) {
		new CitySearchTask(filter).execute();
	}

	private void initAdapters() {
		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		hideOverlayTask = new HideOverlayRunnable();
		titleView.setText("选择城市");
		// resultList is still empty here, so this constructor leaves letterPositions empty until
		// the city adapter is built.
		searchAdapter = new CityListAdapter(context, resultList);
		searchListView.setAdapter(searchAdapter);
		fetchCityList();
	}

	private void fetchCityList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", "0001");
		params.put("appid", "YOUR_APP_ID");
		params.put("secret", "YOUR_SECRET");
		// The response is parsed with Gson into SBCityOutput; a true flag hands the province rows
		// to CityLoadTask, and otherwise the server's message is shown as a toast.
		HttpUtil.get(context, ApiEndpoints.shebaoCityListUrl, params, true, new AbstractResultCallback(){
			@Override
			public void onResult(Object result) {
				Gson gson = new Gson();
				SBCityOutput cityList = gson.fromJson(result.toString(), SBCityOutput.class);
				if(cityList.getFlag()){
					new CityLoadTask(cityList).execute();
				} else {
					ToastUtils.showToast(context, cityList.getMsg());
				}
			}
		});
	}

	private void initOverlay() {
		overlayEnabled = true;
		overlayView = (TextView)LayoutInflater.from(this).inflate(
				LayoutRes.ssd_mt_city_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		// A WRAP_CONTENT view in the application window layer; FLAG_NOT_FOCUSABLE and
		// FLAG_NOT_TOUCHABLE let key and touch input pass through to the list beneath it, and
		// TRANSLUCENT allows a see-through background.
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager window = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// The overlay is attached to the WindowManager, not the activity layout, so it has to be
		// detached explicitly in onDestroy.
		window.addView(overlayView, params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pending hide is cancelled first, so no delayed task stays queued for a view that is
		// being removed.
		handler.removeCallbacks(hideOverlayTask);
		WindowManager window = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		window.removeViewImmediate(overlayView);
	}

	/**
	 * Derives the section letter from a code: null or blank gives "#", a leading ASCII letter
	 * gives its upper case, and anything else gives "#". For example, " shenyang" trims to "s" and
	 * returns "S", while "1abc" returns "#".
	 */
	private String getFirstLetter(String code){
		if(code == null){
			return "#";
		} else if(code.trim().length() == 0){
			return "#";
		} else {
			String firstLetter = code.trim().substring(0, 1);
			char letter = firstLetter.charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			Matcher matcher = pattern.matcher(letter+"");
			if(matcher.matches()){
				return (letter+"").toUpperCase();
			} else {
				return "#";
			}
		}
	}

	/**
	 * Orders cities by the first character of their code only, so every code must be non-empty.
	 * Collections.sort is stable, so cities that share an initial keep the order they had in the
	 * flattened province list.
	 */
	Comparator cityComparator = new Comparator(){

		@Override
		public int compare(Object myObj1, Object myObj2) {
			// Bridges the raw Comparator interface to the typed overload below.
			return compare((SheBaoCity)myObj1, (SheBaoCity)myObj2);
		}

		public int compare(SheBaoCity obj1, SheBaoCity obj2) {
			String pinyin1= obj1.getCode().substring(0, 1);
			String pinyin2= obj2.getCode().substring(0, 1);

			int bRet= pinyin1.compareTo(pinyin2);
			if(bRet == 0)
				return pinyin1.compareTo(pinyin2);
			else
				return bRet;
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
				scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			scrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(!scrolling){
			return;
		} else {
			// While the user is scrolling, the overlay shows the upper-cased first pinyin letter
			// of the top visible city's code.
			if (overlayEnabled) {
				String name = cities.get(firstVisibleItem).getName();
				String code = cities.get(firstVisibleItem).getCode();
				name = firstVisibleItem >=0 ? PinyinUtil.toPinyin(code).substring(0,1).toUpperCase() : name;
				overlayView.setText(name);
				overlayView.setVisibility(View.VISIBLE);
				// Each call restarts the 1000 ms timer, so the overlay hides one second after the
				// last scroll event instead of flickering between events.
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1000);
			}
		}
	}


	/**
	 * Renders one row per city, with a letter header above the first row of each letter run; the
	 * same class serves both the full list and the search results.
	 */
	public class CityListAdapter extends BaseAdapter {

		final int VIEW_TYPE_COUNT = 5;

		private Context context;
		private List<SheBaoCity> cities;
		private LayoutInflater inflater;
		CityItemHolder holder;

		public CityListAdapter(Context context, List<SheBaoCity> cities) {
			inflater = LayoutInflater.from(context);
			this.cities = cities;
			this.context = context;

			// Records where each letter run begins. Row 0 is compared with " ", which
			// getFirstLetter never returns, so it always starts a run. For codes a, a, b the map
			// becomes A to 0 and B to 2, and letters holds [A, null, B].
			letterPositions = new HashMap<String, Integer>();
			letters = new String[cities.size()];
			for(int i=0; i<cities.size(); i++){
				String preLetter = " ";
				int previous = i-1;
				if(previous >= 0){
					preLetter = getFirstLetter(cities.get(previous).getCode());
				}
				String currentLetter = getFirstLetter(cities.get(i).getCode());
				if(!(preLetter.equals(currentLetter))){
					currentLetter = getFirstLetter(cities.get(i).getCode());
					letterPositions.put(currentLetter, i);
					letters[i] = currentLetter;
				}
			}
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);

			// New rows are inflated once and their two TextViews cached in a tag; recycled rows
			// reuse that holder.
			if(convertView == null){
				convertView = inflater.inflate(LayoutRes.ssd_mt_city_list_item, null);
				holder = new CityItemHolder();
				holder.letterView = (TextView)convertView.findViewById(IdRes.alpha);
				holder.nameView = (TextView)convertView.findViewById(IdRes.name);
				convertView.setTag(holder);
			} else {
				holder = (CityItemHolder)convertView.getTag();
			}

			if(position >= 0){
				holder.nameView.setText(cities.get(position).getName());
				String currentLetter = getFirstLetter(cities.get(position).getCode());
				String previousLetter = " ";
				int previous = position -1;
				if(previous >= 0){
					previousLetter = getFirstLetter(cities.get(previous).getCode());
				}
				// The header is shown only where the letter differs from the previous row's,
				// matching the run starts recorded in the constructor; GONE in the else branch
				// clears any header left on a recycled view.
				if(!(previousLetter.equals(currentLetter))){
					holder.letterView.setVisibility(View.VISIBLE);
					holder.letterView.setText(currentLetter);
				} else {
					holder.letterView.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			// Rows 0 to 3 each get their own type and all later rows share type 4, which keeps
			// every type within 0 to VIEW_TYPE_COUNT - 1 as BaseAdapter requires.
			return position >= 4 ? 4 : position;
		}

		private class CityItemHolder{
			TextView letterView;
			TextView nameView;
		}
	}

	private class LetterChangedListener implements LetterListViewListener{
		@Override
		public void onLetterChanged(String s) {
			// Clearing scrolling keeps the onScroll triggered by setSelection from replacing the
			// touched letter in the overlay; letters that have no city are ignored.
			scrolling = false;
			Integer position = null;
			if((position=letterPositions.get(s)) != null){
				cityListView.setSelection(position);
				overlayView.setText(s);
				overlayView.setVisibility(View.VISIBLE);
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1000);
			}
		}
	}

	private class HideOverlayRunnable implements Runnable{
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	}

	private class CityLoadTask extends AsyncTask<Void, Void, Void> {

		private SBCityOutput cityList;

		public CityLoadTask(SBCityOutput cityList){
			this.cityList = cityList;
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Appends every province's cities to the shared cities list, sorts it and builds the
			// adapter (which also computes letterPositions) on a background thread; only
			// onPostExecute, on the main thread, attaches the adapter to the list view.
			List<SheBaoProvince> datas = cityList.getDataRows();
			for(SheBaoProvince province: datas){
				cities.addAll(province.getCityList());
			}
			Collections.sort(cities, cityComparator);
			cityAdapter = new CityListAdapter(context, cities);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			cityListView.setAdapter(cityAdapter);
		}
	}

	/**
	 * One task runs per keystroke, and matches stay in the task's own list so that resultList is
	 * only changed on the main thread.
	 */
	private class CitySearchTask extends AsyncTask<List<String>, Void, List<String>>{
		String keyword;
		private List<SheBaoCity> matches = new ArrayList<SheBaoCity>();
		public CitySearchTask(String keyword){
			this.keyword = keyword;
		}

		@Override
		protected List<String> doInBackground(List<String>... params) {
			// Uses a case-sensitive substring match on the name or the code, collecting matches
			// that the UI thread copies into resultList.
			for (int i = 0; i < cities.size(); i++) {
				if (cities.get(i).getName().contains(keyword) || cities.get(i).getCode().contains(keyword)) {
					matches.add(cities.get(i));
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			// A keyword that no longer equals the search box text belongs to an earlier keystroke,
			// so its results are discarded; an older, slower task therefore cannot overwrite newer
			// results.
			if (!keyword.equals(searchEdit.getText().toString())) {
				return;
			}
			resultList.clear();
			resultList.addAll(matches);
			Collections.sort(resultList, cityComparator);
			// With no matches, the no-result text replaces the search list; the list was already
			// cleared and notified when the keystroke arrived.
			if(resultList.size() <= 0){
				noResultView.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
			} else {
				noResultView.setVisibility(View.GONE);
				searchListView.setVisibility(View.VISIBLE);
				searchAdapter.notifyDataSetChanged();
			}
		}
	}
}
