/*
 * Shows a bank list fetched from the server, grouped by the first letter of each bank's pinyin,
 * with a touchable letter index, a floating letter overlay and a text search; the chosen bank is
 * handed back to the calling activity. onCreate wires the views and listeners, adds the overlay
 * window and then requests the list. The response callback fills loadedBanks and allBanks, sorts
 * both and calls bindAdapter, whose new BankListAdapter rebuilds the letter-to-position map used
 * by the index. Typing non-empty text hides the main list and starts a SearchTask that filters
 * loadedBanks off the main thread and publishes into searchResults only if the text is unchanged.
 * A click in either list calls returnBank, which sets result code 11 and finishes.
 */
package com.sybetro.pubmodle.ProductModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.Output.ProductBankOutput;
import com.sybetro.pubmodle.Model.ProductBank;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.database.PinyinUtil;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is its own scroll listener for the main list, so the overlay letter can follow the
 * user's scrolling.
 */
public class ProductBankListActivity extends Activity implements OnScrollListener {
    private Context context;
    private ListView bankListView, searchResultView;
    private EditText et;
    private TextView noResultView;
    /**
     * allBanks backs the main list and its click handler, and loadedBanks is what SearchTask
     * scans; pinnedBanks and headerBanks stay empty here. searchResults is shared with
     * searchAdapter, so it is changed in place and never reassigned.
     */
    private ArrayList<ProductBank> allBanks, loadedBanks, pinnedBanks, searchResults, headerBanks;
    private SearchResultAdapter searchAdapter;
    private ProductBankLetterListView letterListView;
    /**
     * Maps a section letter such as "G" or "#" to the index of the first bank in that section; it
     * is replaced each time a BankListAdapter is constructed.
     */
    private HashMap<String, Integer> letterPositions;
    /**
     * Same length as the bank list, non-null only at indexes where a new section starts.
     */
    private String[] sectionLetters;
    private TextView overlayView;
    private Handler handler;
    /**
     * One shared instance, so handler.removeCallbacks can cancel a pending hide before a new one
     * is posted.
     */
    private OverlayThread overlayThread;
    private boolean initialized;
    /**
     * Orders banks by the first character of their pinyin only, so "gongshang" and "guangda"
     * compare equal and Collections.sort, being stable, keeps their server order. getPinyin must
     * return a non-empty string, or substring(0, 1) throws.
     */
    Comparator pinyinComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            ProductBank p1 = (ProductBank) lhs;
            ProductBank p2 = (ProductBank) rhs;
            String str1 = p1.getPinyin().substring(0, 1);
            String str2 = p2.getPinyin().substring(0, 1);

            int re = str1.compareTo(str2);
            if (re == 0) {
                return str1.compareTo(str2);
            }
            return re;
        }

    };
    /**
     * Null until the server list arrives; bindAdapter assigns it.
     */
    private BaseAdapter bankAdapter;
    /**
     * Set true by addOverlayView; onScroll updates the overlay only while it is true.
     */
    private boolean overlayEnabled;
    private int viewMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.ssd_add_card_bank);
        context = this;

        bankListView = (ListView) findViewById(ResourceIds.IdRes.list_view);
        allBanks = new ArrayList<ProductBank>();
        loadedBanks = new ArrayList<ProductBank>();
        pinnedBanks = new ArrayList<ProductBank>();
        searchResults = new ArrayList<ProductBank>();
        headerBanks = new ArrayList<ProductBank>();
        searchResultView = (ListView) findViewById(ResourceIds.IdRes.search_result);
        et = (EditText) findViewById(ResourceIds.IdRes.sh);
        noResultView = (TextView) findViewById(ResourceIds.IdRes.tv_noresult);
        // Switches between the sectioned list and the search results as the query changes.
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Old matches are cleared at once so they never show for the new text;
                // searchResultView is not shown here, because showResults picks it or the
                // no-result view once the task ends.
                if (s.toString() != null && !"".equals(s.toString())) {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    letterListView.setVisibility(View.GONE);
                    bankListView.setVisibility(View.GONE);

                    searchBanks(s.toString());
                } else {
                    // Empty text restores the main list and index and hides both search views.
                    letterListView.setVisibility(View.VISIBLE);
                    bankListView.setVisibility(View.VISIBLE);
                    searchResultView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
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
        overlayThread = new OverlayThread();
        initialized = true;

        // The position indexes allBanks, the same list BankListAdapter displays.
        bankListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position >= 0) {
                    ProductBank bank = allBanks.get(position);
                    returnBank(bank);
                }
            }
        });
        viewMode = 1;
        // bankAdapter is still null at this point; the real adapter is attached by bindAdapter
        // after the response.
        bankListView.setAdapter(bankAdapter);

        bankListView.setOnScrollListener(this);

        // The adapter holds the searchResults list itself, so clear, addAll and
        // notifyDataSetChanged are enough to refresh it.
        searchAdapter = new SearchResultAdapter(this, searchResults);
        searchResultView.setAdapter(searchAdapter);
        searchResultView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ProductBank bank = searchResults.get(position);
                returnBank(bank);

            }
        });

        // The overlay is added before loading so letter touches and scrolls always have a view to
        // update.
        addOverlayView();
        loadBanks();
    }

    /**
     * The bank goes into the result intent under the key "bank", so ProductBank must be Parcelable
     * or Serializable for this putExtra overload to apply.
     */
    private void returnBank(ProductBank bank) {
        Intent intent = new Intent();
        intent.putExtra("bank", bank);
        setResult(11, intent);
        this.finish();
    }

    public void back(View v) {
        this.finish();
    }

    private void loadBanks() {
        requestBankList();
    }

    /**
     * 从服务器请求项目
     */
    private void requestBankList() {
        PubManager mg = PubManager.getInstance();
        HashMap<String, Object> request = new HashMap<String, Object>();
        // The org id from PubManager is sent under the "productID" parameter.
        request.put("productID", mg.getOrgId());
        HttpUtilForProductModel.get(context, ApiEndpoints.bankListUrl, request, true,
                new AbstractResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        Gson gson = new Gson();
                        ProductBankOutput outPut = gson.fromJson(result.toString(), ProductBankOutput.class);
                        // A null parse result, as Gson gives for an empty body, ends the callback
                        // with no message.
                        if (outPut == null) {
                            return;
                        } else if (outPut.getFlag()) {
                            // The data is appended to both lists, and each is then sorted on its
                            // own, so the main list and the search source share one order.
                            loadedBanks.addAll(outPut.getData());
                            allBanks.addAll(loadedBanks);
                            Collections.sort(loadedBanks, pinyinComparator);
                            Collections.sort(allBanks, pinyinComparator);
                            bindAdapter(allBanks, pinnedBanks, headerBanks);
                        } else {
                            // A response with a false flag shows the server's message as a toast.
                            ToastUtils.showToast(context, outPut.getMsg());
                        }
                    }
                });
    }

    /**
     * Each keystroke starts its own task, and tasks may finish out of order; showResults guards
     * against that.
     */
    private void searchBanks(String text) {
        SearchTask task = new SearchTask(text);
        // The empty array is passed through unused, because filterBanks reads keyWord and
        // loadedBanks instead.
        task.execute(new List[]{});
    }


    /**
     * The parameters shadow the fields of the same name; the adapter keeps these list references.
     */
    private void bindAdapter(List<ProductBank> allBanks, List<ProductBank> pinnedBanks,
                             List<ProductBank> headerBanks) {
        bankAdapter = new BankListAdapter(this, allBanks, pinnedBanks, headerBanks);
        bankListView.setAdapter(bankAdapter);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending hide is cancelled first so it cannot touch the overlay after removal. A view
        // added straight to the WindowManager is not removed with the activity, so it is taken out
        // here.
        handler.removeCallbacks(overlayThread);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(overlayView);
    }

    @SuppressLint("InflateParams")
    private void addOverlayView() {
        overlayEnabled = true;
        overlayView = (TextView) LayoutInflater.from(this).inflate(
                ResourceIds.LayoutRes.ssd_mt_city_overlay, null);
        overlayView.setVisibility(View.INVISIBLE);
        // An application-level window that takes neither focus nor touches, so all input still
        // reaches the list below it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.addView(overlayView, lp);

    }

    /**
     * Despite the name this is only a Runnable; the handler runs it on the main thread to hide the
     * overlay.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlayView.setVisibility(View.GONE);
        }

    }

    private class LetterTouchListener implements ProductBankLetterListView.LetterChangeListener {

        @Override
        public void onTouchingLetterChanged(String key) {
            // Clearing the flag makes onScroll ignore the scroll events caused by setSelection, so
            // the touched letter is not overwritten by the first visible bank's letter.
            scrolling = false;
            // Letters with no bank, such as a letter no pinyin starts with, are ignored.
            if (letterPositions.get(key) != null) {
                int position = letterPositions.get(key);
                bankListView.setSelection(position);
                overlayView.setText(key);
                overlayView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // Cancelling before posting restarts the timer, so the overlay stays up until one
                // second after the last letter change.
                handler.postDelayed(overlayThread, 1000);
            }
        }
    }

    private class SearchTask extends AsyncTask {
        String keyWord;
        /**
         * Filled by doInBackground on a worker thread and read in onPostExecute on the main
         * thread, an ordering that AsyncTask enforces.
         */
        private final ArrayList<ProductBank> matches = new ArrayList<ProductBank>();

        public SearchTask(String key) {
            keyWord = key;
        }


        @Override
        protected Object doInBackground(Object[] params) {
            return filterBanks((List<String>[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResults((List<String>) result);
        }

        /**
         * The match is a case-sensitive substring test on the bank name or the pinyin, so "gong"
         * matches pinyin "gongshang". Matches go into this task's own list and reach searchResults
         * on the main thread, and the return value carries nothing.
         */
        protected List<String> filterBanks(List<String>... params) {
            for (int i = 0; i < loadedBanks.size(); i++) {
                if (loadedBanks.get(i).getBankname().contains(keyWord)
                        || loadedBanks.get(i).getPinyin().contains(keyWord)) {
                    matches.add(loadedBanks.get(i));
                }
            }
            return null;
        }


        protected void showResults(List<String> result) {
            super.onPostExecute(result);
            // A result whose text no longer matches the box is dropped; typing "g" then "go"
            // discards the "g" task if it finishes last.
            if (!keyWord.equals(et.getText().toString())) {
                return;
            }
            searchResults.clear();
            searchResults.addAll(matches);
            // Sorted by the same first-letter rule as the main list.
            Collections.sort(searchResults, pinyinComparator);
            searchAdapter.notifyDataSetChanged();
            // No match shows the no-result text instead of an empty list.
            if (searchResults.size() <= 0) {
                noResultView.setVisibility(View.VISIBLE);
                searchResultView.setVisibility(View.GONE);
            } else {
                noResultView.setVisibility(View.GONE);
                searchResultView.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the uppercased first character after trimming when it is an ASCII letter, and "#"
     * otherwise or for null or blank input. Example: " gongshang" gives "G", "1abc" gives "#".
     */
    private String getSectionLetter(String s) {
        if (s == null) {
            return "#";
        }
        if (s.trim().length() == 0) {
            return "#";
        }
        char ch = s.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(ch + "").matches()) {
            return (ch + "").toUpperCase();
        } else {
            return "#";
        }

    }

    /**
     * Besides serving rows, the constructor rebuilds the activity's letterPositions and
     * sectionLetters from the list it is given.
     */
    public class BankListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<ProductBank> banks;
        private List<ProductBank> pinnedBanks;
        private List<ProductBank> headerBanks;

        public BankListAdapter(Context context, List<ProductBank> allBanks,
                               List<ProductBank> pinnedBanks, List<ProductBank> headerBanks) {
            this.inflater = LayoutInflater.from(context);
            this.banks = allBanks;
            this.context = context;
            this.pinnedBanks = pinnedBanks;
            this.headerBanks = headerBanks;

            // The " " seed for index 0 never equals a letter or "#", so the first bank always
            // opens a section. Letters A, A, B give {A=0, B=2}; a letter that appears in two
            // separate runs keeps the later start, because put overwrites.
            letterPositions = new HashMap<String, Integer>();
            sectionLetters = new String[allBanks.size()];
            for (int i = 0; i < allBanks.size(); i++) {

                String currentStr = getSectionLetter(allBanks.get(i).getPinyin());
                String previewStr = (i - 1) >= 0 ? getSectionLetter(allBanks.get(
                        i - 1).getPinyin())
                        : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getSectionLetter(allBanks.get(i).getPinyin());
                    letterPositions.put(name, i);
                    sectionLetters[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class BankViewHolder {
            TextView alphaView;
            TextView nameView;
        }

        @Override
        public int getViewTypeCount() {
            // Positions 0 to 3 each get their own type and every later position shares type 4, so
            // the list recycles rows only among positions 4 and up.
            return 5;
        }

        final int viewTypeLimit = 5;

        @Override
        public int getItemViewType(int position) {
            return position >= (viewTypeLimit - 1) ? (viewTypeLimit - 1) : position;
        }

        /**
         * A single holder field is reassigned on each getView call, taken either from a new row or
         * from the recycled row's tag.
         */
        BankViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            getItemViewType(position);
            if (convertView == null) {
                convertView = inflater.inflate(
                        ResourceIds.LayoutRes.ssd_mt_city_list_item, null);
                holder = new BankViewHolder();
                holder.alphaView = (TextView) convertView
                        .findViewById(ResourceIds.IdRes.alpha);
                holder.nameView = (TextView) convertView.findViewById(ResourceIds.IdRes.name);
                convertView.setTag(holder);
            } else {
                holder = (BankViewHolder) convertView.getTag();
            }
            if (position >= 0) {
                holder.nameView.setText(banks.get(position).getBankname());
                String currentStr = getSectionLetter(banks.get(position)
                        .getPinyin());
                String previewStr = (position - 1) >= 0 ? getSectionLetter(banks
                        .get(position - 1).getPinyin()) : " ";
                // The header letter shows on the first row of each section by the same comparison
                // the constructor uses, so it matches letterPositions.
                if (!previewStr.equals(currentStr)) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    holder.alphaView.setText(currentStr);
                } else {
                    holder.alphaView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

    }

    /**
     * Shows bank names only; getItem yields the position, and the click handler reads
     * searchResults directly.
     */
    private class SearchResultAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<ProductBank> banks = new ArrayList<ProductBank>();

        public SearchResultAdapter(Context context, ArrayList<ProductBank> banks) {
            this.inflater = LayoutInflater.from(context);
            this.banks = banks;

        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            SearchViewHolder holder;
            if (convertView == null) {

                convertView = inflater.inflate(
                        ResourceIds.LayoutRes.ssd_mt_city_list_item, null);
                holder = new SearchViewHolder();
                holder.nameView = (TextView) convertView.findViewById(ResourceIds.IdRes.name);
                convertView.setTag(holder);
            } else {
                holder = (SearchViewHolder) convertView.getTag();
            }

            holder.nameView.setText(banks.get(position).getBankname());
            return convertView;
        }

        class SearchViewHolder {
            TextView nameView;
        }

    }

    /**
     * Set by a user drag or fling and cleared only by a letter touch; it stays true when scrolling
     * goes idle.
     */
    private boolean scrolling = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollstate) {
        if (scrollstate == SCROLL_STATE_TOUCH_SCROLL
                || scrollstate == SCROLL_STATE_FLING) {
            scrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // onScroll also fires for layout changes and setSelection; those are ignored until the
        // user has scrolled by hand.
        if (!scrolling) {
            return;
        }
        if (overlayEnabled) {
            // firstVisibleItem indexes allBanks, matching the rows the adapter shows.
            String name = allBanks.get(firstVisibleItem).getBankname();
            String py = allBanks.get(firstVisibleItem).getPinyin();
            // The overlay shows the uppercased first character of PinyinUtil.toPinyin applied to
            // the bank's pinyin.
            String text = firstVisibleItem >= 0 ? PinyinUtil.toPinyin(py)
                    .substring(0, 1).toUpperCase() : name;
            overlayView.setText(text);
            overlayView.setVisibility(View.VISIBLE);
            handler.removeCallbacks(overlayThread);
            // Same restart-then-hide timing as a letter touch: the overlay hides one second after
            // the last scroll event.
            handler.postDelayed(overlayThread, 1000);
        }
    }

}
