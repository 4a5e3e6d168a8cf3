/*
 * Shows a server-defined form, either basic profile data (type extra 0) or work data (type extra
 * 1), and lets the user fill each row with a wheel dialog, the system contact picker or a nested
 * screen, then posts the answers back. loadBaseInfo fills dataList and the adapter. The wheel
 * dialogs and the contact picker write into selectedBaseItem and call updateSelectedItem, which
 * stores the bean at selectedIndex. Address rows use three cascading wheels filled by CityLoadTask
 * from a local SQLite table, and each province or city change reloads the level below. submitInfo
 * turns dataList into one JSON string keyed by each row's column names.
 */
package com.sybetro.pubmodle.ProductModel.dynamicbasicinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.sybetro.pubmodle.Model.CityNew;
import com.sybetro.pubmodle.Model.ProductModelBeans.BaseInfoBean;
import com.sybetro.pubmodle.ProductModel.adapter.ProductInfoAdapter;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.database.ProductDbHelper;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.ResultListener;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.utils.SSDNoScrollListView;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ProductBasicInfoActivity extends BaseActivity2 {
    SSDNoScrollListView infoListView;
    TextView titleView;
    LinearLayout warmLayout;
    ImageView backButton;
    TextView nextButton;
    private BaseInfoBean baseInfo;
    private List<BaseInfoBean.DatasBean> dataList;
    private ProductInfoAdapter adapter;
    /**
     * 0 selects basic-info mode and 1 selects work-info mode. Loading, receiver registration and
     * submitting test only for 0 versus anything else, so any other value behaves as work mode,
     * but then no title is set.
     */
    private int type;
    private String logTag = "ProductBasicInfoActivity";
    /**
     * Writes the broadcast text into the bean at the broadcast position of dataList, which
     * submitInfo later reads. initData registers only the action that matches the current mode,
     * though both actions are handled the same way here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            String text;
            String type;
            int position;
            switch (intent.getAction()) {
                case "android.clearText.change":
                case "android.work.clearText.change":
                    bundle = intent.getExtras();
                    // Drops broadcasts that carry no extras or that arrive before loadBaseInfo has
                    // filled dataList.
                    if (bundle == null || dataList == null) {
                        break;
                    }
                    text = bundle.getString("text");
                    position = bundle.getInt("position", -1);
                    type = bundle.getString("type");
                    // A missing position defaults to -1, so this range check drops it along with
                    // any index past the end of the list.
                    if (position < 0 || position >= dataList.size()) {
                        break;
                    }
                    selectedBaseItem = dataList.get(position);
                    selectedBaseItem.setValue(text);
                    dataList.set(position, selectedBaseItem);
                    break;
            }

        }
    };
    private View basicView;
    private Context context;
    private SSDWheelView basicWheel;
    /**
     * Wheel index last reported by the option wheel's select listener; it is set back to 0 when
     * the option dialog opens and after a confirm.
     */
    private int optionIndex = 0;
    private PubManager pubManager;
    /**
     * Row of dataList that updateSelectedItem overwrites and that results from the nested screens
     * mark as filled.
     */
    private int selectedIndex;
    private List<BaseInfoBean.DatasBean.OptionsBean> optionItems;
    private View yearMonthPopup;
    private SSDWheelView yearMonthMainWheel;
    private SSDWheelView yearMonthSubWheel;
    private SSDWheelView yearMonthChildWheel;
    /**
     * Bean of the row last tapped or last updated by the receiver; pickers mutate it and then
     * store it back into dataList.
     */
    private BaseInfoBean.DatasBean selectedBaseItem;
    /**
     * Every confirmed pick appends valueMap to this list, so it holds repeated references to that
     * single map.
     */
    private List<HashMap<String, Object>> savedValues = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private String year = "";
    private String month = "";
    private String phoneNumber;
    /**
     * Maps a row's column name, and for addresses also its text column name, to the value last
     * confirmed for it.
     */
    private HashMap<String, Object> valueMap = new HashMap<>();
    private View addressPopup;
    private SSDWheelView addressMainWheel;

    private SSDWheelView addressSubWheel;
    private SSDWheelView addressChildWheel;
    private List<CityNew> provinceList = new ArrayList<>();
    private List<CityNew> cityList = new ArrayList<>();
    private List<CityNew> districtList = new ArrayList<>();
    private List<CityNew> cascadeTempList = new ArrayList<>();  //临时list，处理二层级联list
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> districtNames = new ArrayList<>();
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedDistrict = "";
    /**
     * Code of the deepest address level that had entries on the last address confirm.
     */
    private String selectedAreaCode = "";
    /**
     * Set to 0 when the province wheel changes, so that the next CityLoadTask to finish starts a
     * district load; that task then sets it back to 1.
     */
    private int cascadeStep = 1;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_activity_product_basic_info;
    }
    //基本信息和工作信息
    @Override
    protected void initData() {
        // Mode comes from the type extra. The form request starts at once and its rows arrive
        // asynchronously. The three wheel dialogs are inflated before the province, city and
        // district tasks that fill their wheels.
        pubManager = PubManager.getInstance();
        // Views must be bound before the title, list and click listeners below touch them.
        bindViews();
        //日期的年份选项
        for (int i = Calendar.getInstance().get(Calendar.YEAR); i >= 1970; i--) {
            yearList.add("" + i);
        }
        // Months are stored unpadded, "1" to "12"; the year-month dialog pads them on confirm.
        for (int i = 1; i <= 12; i++) {
            monthList.add("" + i);
        }

        // A missing extra defaults to 0, which is basic-info mode.
        type = getIntent().getIntExtra("type", 0);
        context = this;
        if (type == 0) {
            titleView.setText("基本资料");
            // The warm layout is shown only in basic mode.
            warmLayout.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            titleView.setText("工作信息");
            warmLayout.setVisibility(View.GONE);
        }
        adapter = new ProductInfoAdapter(context, this, type);
        infoListView.setDividerHeight(0);
        infoListView.setAdapter(adapter);
        loadBaseInfo();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Registers only its own mode's action, so a text broadcast meant for the other form type
        // is not applied to this list.
        if (type == 0) {
            intentFilter.addAction("android.clearText.change");
        } else {
            intentFilter.addAction("android.work.clearText.change");
        }
        registerReceiver(receiver, intentFilter);
        LayoutInflater inflater = LayoutInflater.from(context);
        basicView = inflater.inflate(ResourceIds.LayoutRes.ssd_wheel_basic, null);
        basicWheel = (SSDWheelView) basicView.findViewById(ResourceIds.IdRes.basic_wheel);
        addressPopup = inflater.inflate(ResourceIds.LayoutRes.ssd_popup_window, null);
        addressMainWheel = (SSDWheelView) addressPopup.findViewById(ResourceIds.IdRes.main_wheelview);
        addressSubWheel = (SSDWheelView) addressPopup.findViewById(ResourceIds.IdRes.sub_wheelview);
        addressChildWheel = (SSDWheelView) addressPopup.findViewById(ResourceIds.IdRes.child_wheelview);
        // The popup layout is inflated a second time so the year-month dialog gets wheels
        // independent of the address dialog.
        yearMonthPopup = inflater.inflate(ResourceIds.LayoutRes.ssd_popup_window, null);
        yearMonthMainWheel = (SSDWheelView) yearMonthPopup.findViewById(ResourceIds.IdRes.main_wheelview);
        yearMonthSubWheel = (SSDWheelView) yearMonthPopup.findViewById(ResourceIds.IdRes.sub_wheelview);
        yearMonthChildWheel = (SSDWheelView) yearMonthPopup.findViewById(ResourceIds.IdRes.child_wheelview);
        // Year-month needs only two wheels, so the third is hidden.
        yearMonthChildWheel.setVisibility(View.GONE);
        // These tasks run asynchronously. If the province task has not finished, loadCities finds
        // provinceList empty and uses its fixed default parent code.
        loadProvinces();    //加载省级数据
        loadCities();
        loadDistricts(false);

        //设置监听
        bindClickListeners();
        // Dispatches on the row's type string. address, selection and yearMonth open wheel
        // dialogs, view opens a nested screen, and maillist opens the system contact picker; any
        // other type does nothing.
        infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Converts the list position into an index into the data rows by removing header
                // rows.
                pos = pos - infoListView.getHeaderViewsCount();
                selectedIndex = pos - infoListView.getHeaderViewsCount();
                selectedBaseItem = baseInfo.getDatas().get(pos);
                String style = baseInfo.getDatas().get(pos).getType();
                switch (style) {
                    case "address":

                        resetAddressPicker();
                        TextView tvAressChoosed = (TextView) view.findViewById(ResourceIds.IdRes.tv_product_text);
                        showAddressPicker(addressPopup, tvAressChoosed, selectedBaseItem.getColumn(), selectedBaseItem.getTextColumn());

                        break;
                    case "selection":
                        optionItems = selectedBaseItem.getOptions();
                        TextView textView = (TextView) view.findViewById(ResourceIds.IdRes.tv_product_text);
                        showOptionPicker(optionItems,textView,selectedBaseItem.getColumn());
                        break;

                    case "yearMonth":

                        // Each open starts at the first year and the first month, which are the
                        // current year and month 1.
                        yearMonthMainWheel.setCurrentItem(0);
                        yearMonthSubWheel.setCurrentItem(0);
                        // The year and month fields are reset to match the wheels' starting
                        // positions.
                        year = yearList.get(0);
                        month = monthList.get(0);
                        yearMonthMainWheel.setWheelItemList(yearList);
                        yearMonthSubWheel.setWheelItemList(monthList);
                        TextView tvYearChoosed = (TextView) view.findViewById(ResourceIds.IdRes.tv_product_text);
                        showYearMonthPicker(yearMonthPopup, tvYearChoosed,selectedBaseItem.getColumn());
                        break;
                    case "view":
                        // VIEW_RELATION and VIEW_WORK_INFO use request codes 3 and 2, which
                        // onActivityResult handles alike by marking the row as filled.
                        switch (selectedBaseItem.getViewMark()) {
                            case "VIEW_RELATION":
                                Intent intentContact = new Intent(context, ProductContactActivity.class);
                                startActivityForResult(intentContact, 3);
                                break;
                            case "VIEW_WORK_INFO":
                                // Opens this same activity in work mode; after a successful save
                                // there, it returns RESULT_OK.
                                Intent intent1 = new Intent(context, ProductBasicInfoActivity.class);
                                intent1.putExtra("type", 1);
                                startActivityForResult(intent1, 2);
                                break;
                        }
                        break;
                    case "maillist":

                        Intent intent;
                        // Request code 1 sends the picked contact URI to resolvePickedPhone.
                        intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, 1);
                        break;
                }

            }
        });
    }

    /**
     * Looks up the five views from the layout returned by getLayoutId.
     */
    private void bindViews() {
        infoListView = findViewById(ResourceIds.IdRes.lv_base_info);
        titleView = findViewById(ResourceIds.IdRes.center);
        warmLayout = findViewById(ResourceIds.IdRes.ll_warm);
        backButton = findViewById(ResourceIds.IdRes.back);
        nextButton = findViewById(ResourceIds.IdRes.tv_product_next);
    }

    /**
     * Ignores results that are not RESULT_OK. Code 1 handles a picked contact. Codes 2 and 3 put
     * the fixed text 已填写 into the tapped row, on screen and in dataList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        TextView textView;
        String phone;
        switch (requestCode) {
            case 1:
                // resolvePickedPhone returns null when the contact has no number and "false" when
                // a query throws. The null or empty case is reported as missing contacts
                // permission.
                phone = resolvePickedPhone(data);
                if (!TextUtils.isEmpty(phone)) {
                    if (!"false".equals(phone)) {
                        // Strips dashes and spaces, so "010-1234 5678" becomes "01012345678"
                        // before it is stored under the row's column.
                        phoneNumber = phone.replace("-", "").replace(" ", "");
                        valueMap.put(selectedBaseItem.getColumn(), phoneNumber);
                        savedValues.add(valueMap);
                        selectedBaseItem.setValue(phoneNumber);
                        updateSelectedItem(selectedBaseItem);
                    } else {
                        ToastUtils.showToast(context, "请选择一个联系人!");
                    }
                } else {
                    ToastUtils.showToast(context, "请开通个人通讯录访问权限!");

                }
                break;
            case 2:
            case 3:
                //工作信息或联系人页面返回
                textView = infoListView.getChildAt(selectedIndex).findViewById(ResourceIds.IdRes.tv_product_text);
                Log.i(logTag, "onActivityResult: " + textView.getText());
                textView.setText("已填写");
                // The bean is updated as well, so submitInfo sends the same marker text that the
                // row shows.
                selectedBaseItem = dataList.get(selectedIndex);
                selectedBaseItem.setValue("已填写");
                dataList.set(selectedIndex, selectedBaseItem);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }

    /**
     * 处理联系人的电话号码，出错时返回"false"
     *
     * @param contactData
     * @return
     */
    private String resolvePickedPhone(Intent contactData) {
        // Reads the picked contact's id and phone flag first, then queries the phone table for
        // rows with that contact id. When several rows match, the loop leaves the last number it
        // read. Any exception returns "false", and the finally block closes both cursors on every
        // path.
        Cursor cursor = null;
        Cursor phone = null;
        String phoneNumber = null;
        try {
            String[] projections = {ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER};
            cursor = getContentResolver().query(contactData.getData(), projections, null, null,
                    null);

            // No matching contact row, or a zero phone flag, leaves phoneNumber null.
            if (cursor != null && cursor.moveToFirst()) {
                //用来存储联系人id
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                //查看联系人是否有电话号码
                if (cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id;
                    phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, null, null);
                    while (phone.moveToNext()) {
                        //获取联系人电话号码
                        phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Log.d("LoanContactActivity", "LoanContactActivity--------->>>>>>" + phone.toString());
                    }
                }
            }

        } catch (Exception e) {
            return "false";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (phone != null) {
                phone.close();
            }
        }
        return phoneNumber;
    }

    /**
     * 选择日期
     *
     * @param yearMonthPopup
     */
    private void showYearMonthPicker(View yearMonthPopup, TextView textView,String headText2) {

        // On confirm, reads the wheel positions directly, not the year and month fields, and pads
        // single-digit months so 7 becomes 07. The year-month text then goes to the label, to
        // valueMap under the row's column, and to the row bean.
        DialogHelper.getInstance().showCustomViewDialog(context,
                yearMonthPopup,
                "确定",
                "取消",
                new ResultListener() {
                    @Override
                    public void onPositive(Object obj) {
                        //获取位置信息
                        year = yearList.get(yearMonthMainWheel.getCurrentItem());
                        month = monthList.get(yearMonthSubWheel.getCurrentItem());
                        if (Integer.parseInt(month) < 10) {
                            month = "0" + month;
                        }
                        textView.setText(year + "-" + month);
                        valueMap.put(headText2,year+"-"+month);
                        savedValues.add(valueMap);
                        Log.i(logTag, "confirmClick: " + year + "-" + month);
                        selectedBaseItem.setValue(year + "-" + month);
                        updateSelectedItem(selectedBaseItem);
                    }

                    @Override
                    public void onNegative(Object type) {
                    }
                });
    }

    /**
     * 加载省级数据
     */
    private void loadProvinces() {
        // Level 0 ignores the parent code and loads every level-1 row. selectedProvince is passed
        // by value, so the name the task picks does not change this field.
        new CityLoadTask(provinceList, provinceNames, addressMainWheel, selectedProvince, "0", 0).execute();
    }

    //加载市级数据
    private void loadCities() {
        // Uses the code of the province under the main wheel, or a fixed default parent code while
        // no provinces are loaded or the wheel reports -1.
        String code;
        if (addressMainWheel.getCurrentItem() != -1 && provinceList.size() > 0) {
            code = provinceList.get(addressMainWheel.getCurrentItem()).getCode();

        } else {
            code = "110000";
        }
        new CityLoadTask(cityList, cityNames, addressSubWheel, selectedCity, code, 1).execute();
    }

    //加载区级数据
    private void loadDistricts(boolean isFirstLoad) {
        // Uses the code of the city under the sub wheel. With no provinces loaded it uses a fixed
        // default. Otherwise, if the city list does not cover the wheel index, the code stays
        // empty and the task yields an empty district list. isFirstLoad overrides all of this with
        // the default.
        String code = "";
        if (cityList.size() > addressSubWheel.getCurrentItem() && addressSubWheel.getCurrentItem() != -1
                && cityList != null) {
            code = cityList.get(addressSubWheel.getCurrentItem()).getCode();

        } else if (provinceList.size() == 0) {
            code = "110100";

        }
        if (isFirstLoad) code = "110100";
        new CityLoadTask(districtList, districtNames, addressChildWheel, selectedDistrict, code, 2).execute();
    }

    //选择器弹出和监听事件
    private void bindClickListeners() {
        //返回按钮监听
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下一步按钮监听
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackClick("1020191010000", titleView.getText().toString() + "-下一步");
                submitInfo();

            }
        });
        // Choosing a province reloads cities and sets cascadeStep to 0. When that task finishes,
        // it also loads districts for the city under the sub wheel, which is reset to 0 here.
        addressMainWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                selectedProvince = s;
                cascadeStep = 0;
                loadCities();
                addressSubWheel.setCurrentItem(0);
                addressChildWheel.setCurrentItem(0);

            }
        });
        // Choosing a city reloads districts directly, because no lower level depends on them.
        addressSubWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                cascadeStep = 1;
                loadDistricts(false);
                addressChildWheel.setCurrentItem(0);
                selectedCity = s;

            }
        });
        addressChildWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                cascadeStep = 1;
                selectedDistrict = s;

            }
        });
        // Choosing a year resets the month wheel to its first entry.
        yearMonthMainWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                year = s;
                yearMonthSubWheel.setCurrentItem(0);
                yearMonthChildWheel.setCurrentItem(0);
            }
        });
        yearMonthSubWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                month = s;
            }
        });
    }


    //选择器弹出和监听事件
    private void showAddressPicker(View addressPopup, TextView textView, String headText1, String headText2) {

        // On confirm, the area code is overwritten level by level, so it ends as the code of the
        // deepest level that has entries. A level with no entries shows 暂无选择 in the text. The code
        // is saved under headText1, the row's column, and the joined text under headText2, its
        // text column; these match the two keys submitInfo sends.
        DialogHelper.getInstance().showCustomViewDialog(context,
                addressPopup,
                "确定",
                "取消",
                new ResultListener() {
                    @Override
                    public void onPositive(Object obj) {
                        selectedProvince = provinceNames.get(addressMainWheel.getCurrentItem());
                        selectedAreaCode = provinceList.get(addressMainWheel.getCurrentItem()).getCode();
                        if (cityNames.size() == 0) {
                            selectedCity = "暂无选择";
                        } else {
                            selectedCity = cityNames.get(addressSubWheel.getCurrentItem());
                            selectedAreaCode = cityList.get(addressSubWheel.getCurrentItem()).getCode();
                        }
                        if (districtNames.size() == 0) {
                            selectedDistrict = "暂无选择";
                        } else {
                            selectedDistrict = districtNames.get(addressChildWheel.getCurrentItem());
                            selectedAreaCode = districtList.get(addressChildWheel.getCurrentItem()).getCode();
                        }
                        textView.setText(selectedProvince + "-" + selectedCity + "-" + selectedDistrict);
                        valueMap.put(headText1,selectedAreaCode);
                        valueMap.put(headText2,selectedProvince + "-" + selectedCity + "-" + selectedDistrict);
                        savedValues.add(valueMap);
                        selectedBaseItem.setTextValue( selectedProvince + "-" + selectedCity + "-" + selectedDistrict);
                        selectedBaseItem.setValue( selectedAreaCode);
                        updateSelectedItem(selectedBaseItem);
                    }

                    @Override
                    public void onNegative(Object type) {
                    }
                });
    }


    /**
     * Clears the target list, then copies each result row, reading columns 0 to 4 by position as
     * id, code, name, parent id and level; the table's column order must match this. An
     * IOException from creating the database is swallowed and leaves the list empty.
     */
    private void loadCitiesFromDb(List<CityNew> list, String sql) {
        list.clear();
        ProductDbHelper dbHelper = new ProductDbHelper(this);
        try {
            dbHelper.createDatabaseIfMissing();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            // Each row becomes one CityNew, in query order, which is also the order the wheel
            // shows.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String code = cursor.getString(1);
                String name = cursor.getString(2);
                String parentId = cursor.getString(3);
                int level = cursor.getInt(4);
                CityNew city = new CityNew(id, code, name, parentId, level);
                list.add(city);
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
        }
    }


    //异步加载省市区级联数据
    private class CityLoadTask extends AsyncTask<List<String>, Integer, List<String>> {
        /**
         * Loads one level of the address cascade off the main thread. On the main thread it then
         * replaces the target CityNew list and name list and refreshes the wheel. Rows pass
         * through the shared cascadeTempList and are copied into this task's own loaded list
         * before the UI step.
         */
        List<CityNew> list;
        List<String> nameList;
        SSDWheelView wheel;
        String selectedName;
        String parentCode;
        int level = 0;
        List<CityNew> loaded = new ArrayList<>();

        public CityLoadTask(List<CityNew> list, List<String> nameList, SSDWheelView wheel, String selectedName, String parentCode, int level) {
            this.list = list;
            this.nameList = nameList;
            this.wheel = wheel;
            this.selectedName = selectedName;
            this.parentCode = parentCode;
            this.level = level;
        }

        /**
         * Level 0 selects provinces (table level 1), level 1 selects cities (level 2) and level 2
         * selects districts (level 3) under parentCode. An empty parentCode clears the temp list,
         * so the result is empty. The method returns null; its results travel through loaded.
         */
        @Override
        protected List<String> doInBackground(List<String>... params) {
            if (level == 0) {
                loadCitiesFromDb(cascadeTempList, "select * from prov_city_area_street where level == 1");
            } else if (level == 1 && !TextUtils.isEmpty(parentCode)) {
                loadCitiesFromDb(cascadeTempList, "select * from prov_city_area_street where level == 2 and parentId ==" + parentCode);
            } else if (level == 2 && !TextUtils.isEmpty(parentCode)) {
                loadCitiesFromDb(cascadeTempList, "select * from prov_city_area_street where level == 3 and parentId ==" + parentCode);
            }
            if (TextUtils.isEmpty(parentCode)) {
                cascadeTempList.clear();
            }
            loaded.addAll(cascadeTempList);
            return null;
        }

        /**
         * Keeps the wheel position if it is still inside the new list, otherwise takes the first
         * name; selectedName is the task's own copy. After a province change has set cascadeStep
         * to 0, the first task to finish chains the district load and then sets it back to 1.
         */
        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            nameList.clear();
            list.clear();
            for (int i = 0; i < loaded.size(); i++) {
                nameList.add(loaded.get(i).getName());
                list.add(loaded.get(i));
            }
            wheel.setWheelItemList(nameList);
            // The -1 check covers a wheel that reports no current item.
            if (nameList.size() > wheel.getCurrentItem() && wheel.getCurrentItem() != -1 && nameList.size() > 0)
                selectedName = nameList.get(wheel.getCurrentItem());
            else if (nameList.size() > 0) selectedName = nameList.get(0);
            if (cascadeStep == 0) {
                loadDistricts(false);
                cascadeStep = 1;
            }
        }


    }

    /**
     * Moves the cascade back to the first province, starts the city and district loads with the
     * district code forced to the default, and resets the lower wheels. The name lists read below
     * still hold what earlier tasks loaded, because the tasks just started finish later on the
     * main thread.
     */
    private void resetAddressPicker() {


        addressMainWheel.setCurrentItem(0);
        loadCities();
        loadDistricts(true);
        addressSubWheel.setCurrentItem(0);
        addressChildWheel.setCurrentItem(0);
        if (provinceNames.size() > 0 && cityNames.size() > 0 && districtNames.size() > 0) {
            selectedProvince = provinceNames.get(0);
            selectedCity = cityNames.get(0);
            selectedDistrict = districtNames.get(0);
        }
    }

    //加载基本信息或者工作信息
    public void loadBaseInfo() {
        // Fetches the row definitions for the current mode, sending uid, productID and version 2.
        // When flag is "true", the rows become dataList and the adapter's items; otherwise the
        // server's msg is shown.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", pubManager.getUserId());
        params.put("productID", pubManager.getOrgId());
        params.put("version", "2");
        String url = ApiEndpoints.basicInfoFetchUrl;
        if (type != 0) {
            url = ApiEndpoints.workInfoGetUrl;
        }
        HttpUtilForProductModel.get(context, url, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object obj) {
                baseInfo = JsonParser.parse(obj.toString(), BaseInfoBean.class);
                if (baseInfo.getFlag().equals("true")) {
                    dataList = baseInfo.getDatas();
                    adapter.setItems(dataList);

                } else {
                    ToastUtils.showToast(context, baseInfo.getMsg());
                }
            }
        });
    }

    //弹出选择器来选择选项数据
    private void showOptionPicker(final List<BaseInfoBean.DatasBean.OptionsBean> items, TextView textView, String headText2) {
        // Shows each option's name on the shared basic wheel and keeps a parallel list of values,
        // so confirm saves the value at optionIndex rather than the name. With options A→"1" and
        // B→"2", confirming on B shows B in the row and stores "2".
        final List<String> list = new ArrayList<>();
        final List<String> value = new ArrayList<>();
        for (BaseInfoBean.DatasBean.OptionsBean item : items) {
            list.add(item.getName());
            value.add(item.getValue());
        }
        basicWheel.setWheelItemList(list);
        basicWheel.setCurrentItem(0);
        optionIndex = 0;
        // The listener is replaced on each call, so it tracks only this dialog's options.
        basicWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                optionIndex = i;
            }
        });
        DialogHelper.getInstance().showCustomViewDialog(context,
                basicView,
                "确定",
                "取消",
                new ResultListener() {
                    @Override
                    public void onPositive(Object obj) {
                        textView.setText(list.get(optionIndex));
                        valueMap.put(headText2,value.get(optionIndex));
                        savedValues.add(valueMap);
                        selectedBaseItem.setValue(value.get(optionIndex));
                        updateSelectedItem(selectedBaseItem);
                        // Reset so the index does not carry over into the next dialog.
                        optionIndex = 0;

                    }

                    @Override
                    public void onNegative(Object type) {
                    }
                });
    }
    /**
     * Writes the bean back at selectedIndex and hands the whole list to the adapter again so the
     * row redraws. dataList must already be loaded.
     */
    public void updateSelectedItem(BaseInfoBean.DatasBean item) {
        dataList.set(selectedIndex, item);
        adapter.setItems(dataList);
    }
    //提交基本信息或者工作信息到服务器
    private void submitInfo() {
        // Builds a flat map from every row that names a column. The column maps to the value when
        // the value is non-empty, and the text column maps to the text value whenever a text
        // column is named. An address row therefore yields two entries: its area code and its
        // joined province-city-district text.
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> map1 = new HashMap<>();
        for (BaseInfoBean.DatasBean datasBean : dataList) {
            if (!TextUtils.isEmpty(datasBean.getColumn())) {
                if (!TextUtils.isEmpty(datasBean.getValue())) {
                    map1.put(datasBean.getColumn(), datasBean.getValue());
                }
                if (!TextUtils.isEmpty(datasBean.getTextColumn())) {
                    map1.put(datasBean.getTextColumn(), datasBean.getTextValue());
                }
            }
        }
        /**
         * 遍历map中的key-value对
         */
        String info = JSONObject.toJSONString(map1, new ValueFilter() {
            /**
             * 可以在Filter中改变一些属性的值，包括可以改变类型
             * @param object 指是对象，例如jsonData是map，那么object就是代表jsonData对象
             * @param key map的key值
             * @param value map的value值
             * @return
             */
            @Override
            public Object process(Object object, String key, Object value) {
                //如果数据为空时，以“”代替


                if (value == null) {
                    // A row that names a text column but has no text value reaches here as null
                    // and is sent as an empty string.
                    return "";
                } else {
                    return value;
                }
            }
        });

        // The JSON string is sent as one form field, named basicInfo or workInfo by mode,
        // alongside the same uid, productID and version used for loading.
        map.put("uid", pubManager.getUserId());
        map.put("productID", pubManager.getOrgId());
        map.put("version","2");
        String url;
        if (type == 0) {
            map.put("basicInfo", info);
            url = ApiEndpoints.basicInfoPostUrl;
        } else {
            map.put("workInfo", info);
            url = ApiEndpoints.workInfoSaveUrl;
        }
        HttpUtilForProductModel.post(context, url, map, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object obj) {

                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(obj.toString());
                    // On success, work mode returns RESULT_OK so the basic-info screen that opened
                    // it with request 2 marks its row as filled; basic mode just closes. An
                    // unparseable response is ignored and the screen stays open.
                    if (jsonObject.getString("flag").equals("true")) {
                        if (type != 0) {
                            setResult(RESULT_OK);
                        }
                        finish();
                    } else {
                        ToastUtils.showToast(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 点击事件的埋点
     *
     * @param id
     * @param text
     */
    public void trackClick(String id, String text) {
        // Joins the event id, org id, current title and "next" with "+" to form the event key, and
        // passes the title and the button text as labels.
        UACountUtil.NewCountBtn(id + "+" + PubManager.getInstance().getOrgId() + "+" + titleView.getText().toString() + "+next", titleView.getText().toString(), text, context);
    }
}
