/*
 * Collects work details (industry, job, company, company location, detailed address, phone and
 * start month), validates them, and hands them back to the calling screen. init prefills the form
 * from a ProductJobModel passed as the "productbasic" extra. The location picker's three wheels
 * are filled by CityLoadTask, which reads levels 1 to 3 of the prov_city_area_street table by
 * parent code. Each wheel index points into a parallel pair of name and CityNew lists. The
 * pendingLevel flag chains a district reload after a province change. Pressing next returns result
 * code 11 with a new model under "productjob".
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.LoadingDialog;
import com.sybetro.pubmodle.Model.CityNew;
import com.sybetro.pubmodle.Model.ProductJobModel;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.sybetro.pubmodle.database.ProductDbHelper;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.ResultListener;
import com.sybetro.pubmodle.utils.ClearEditText;
import com.sybetro.pubmodle.utils.LimitEdittext.LimitEditText;
import com.sybetro.pubmodle.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 工作信息
 */

public class ProductBasicWorkActivity extends BaseActivity2 {
    private Context context;
    private LoadingDialog loadingDialog;
    TextView titleView;//中心标题
    LimitEditText industryInput,jobInput;
    TextView areaView;//单位所在地
    ClearEditText areaDetailInput;//单位详细地址
    EditText areaCodeInput,phoneInput,extensionInput;//电话
    TextView startDateView,companyInput;//入职年月,单位名称
    LinearLayout workLayout;

    private View cityPopupView,datePopupView;
    private SSDWheelView cityMainWheel;// 城市列表1
    private SSDWheelView citySubWheel;// 城市列表2
    private SSDWheelView cityChildWheel;// 城市列表3
    private SSDWheelView dateMainWheel;// 时间列表1
    private SSDWheelView dateSubWheel;// 时间列表2
    private SSDWheelView dateChildWheel;// 时间列表3


    ImageView backView;//返回
    TextView nextView;//下一步
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    private ProductJobModel productJob;
    /**
     * Code of the deepest level confirmed in the area picker. It stays empty until the user
     * confirms a location, and the next button then falls back to the incoming model's code.
     */
    private String areaCode="";
    /**
     * Scratch list that every CityLoadTask fills through queryCities in the background and then
     * copies into its own loaded list.
     */
    private List<CityNew> tempCityList = new ArrayList<CityNew>();
    /**
     * provinceNames and provinceList share indices, and so do the city and district pairs, so a
     * wheel's current index picks both the shown name and its CityNew (with its code).
     */
    private ArrayList<String> provinceNames = new ArrayList<String>();
    private ArrayList<String> cityNames = new ArrayList<String>();
    private List<CityNew> provinceList = new ArrayList<CityNew>();
    private List<CityNew> cityList = new ArrayList<CityNew>();
    private ArrayList<String> districtNames = new ArrayList<String>();
    private List<CityNew> districtList = new ArrayList<CityNew>();
    private List<String>  yearList =new ArrayList<>();
    private List<String>  monthList =new ArrayList<>();
    private String selectMonth="",selectYear="";

    /**
     * Set in init and cleared in onDestroy only while it still points at this instance, so an
     * older screen being destroyed never clears a newer one.
     */
    public static ProductBasicWorkActivity instance = null;
    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.ssd_product_basic_work_activity;
    }

    /**
     * Order matters: the views must be bound before initWorkData fills them, and the wheels it
     * creates must exist before setListeners attaches to them.
     */
    @Override
    protected void init() {
        this.context=this;
        instance =this;
        loadingDialog = new LoadingDialog(context);
        // May be null when no earlier data is passed; only then is prefilling skipped.
        productJob=(ProductJobModel)getIntent().getSerializableExtra("productbasic");
        bindViews();
        initWorkData();
        setListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void bindViews() {
        titleView = findViewById(ResourceIds.id.center);
        industryInput = findViewById(ResourceIds.id.et_product_basic_work);
        jobInput =  findViewById(ResourceIds.id.et_product_basic_work_do);
        areaView = findViewById(ResourceIds.id.tv_product_basic_work_area);
        areaDetailInput = findViewById(ResourceIds.id.et_product_basic_work_area_detail);
        areaCodeInput = findViewById(ResourceIds.id.et_product_basic_work_num_qu);
        phoneInput = findViewById(ResourceIds.id.et_product_basic_work_num);
        extensionInput = findViewById(ResourceIds.id.et_product_basic_work_num_other);
        startDateView = findViewById(ResourceIds.id.tv_product_basic_work_year);
        companyInput = (ClearEditText) findViewById(ResourceIds.id.et_product_basic_work_name);
        workLayout = findViewById(ResourceIds.id.ll_work_basic);
        backView = findViewById(ResourceIds.id.back);
        nextView = findViewById(ResourceIds.id.tv_product_next);

    }

    private void initWorkData() {
        titleView.setText("工作信息");
        // Years run from the current year down to 1970 inclusive, so index 0 is the newest year.
        for(int i=Calendar.getInstance().get(Calendar.YEAR);i>=1970;i--){
            yearList.add(i+"");
        }
        for(int j=1;j<=12;j++){
            monthList.add(j+"");
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //最外层的那个view
        cityPopupView = layoutInflater.inflate(ResourceIds.layout.ssd_popup_window, null);
        cityMainWheel = cityPopupView.findViewById(ResourceIds.id.main_wheelview);
        citySubWheel = cityPopupView.findViewById(ResourceIds.id.sub_wheelview);
        cityChildWheel = cityPopupView.findViewById(ResourceIds.id.child_wheelview);


        // Inflates a second copy of the same popup layout so the date picker has its own wheels,
        // separate from the area picker's.
        datePopupView = layoutInflater.inflate(ResourceIds.layout.ssd_popup_window, null);
        dateMainWheel = datePopupView.findViewById(ResourceIds.id.main_wheelview);
        dateSubWheel = datePopupView.findViewById(ResourceIds.id.sub_wheelview);
        dateChildWheel = datePopupView.findViewById(ResourceIds.id.child_wheelview);
        // Only year and month are picked, so the third wheel is hidden.
        dateChildWheel.setVisibility(View.GONE);

        // All three tasks start before any has finished. At this point the province list is still
        // empty, so loadCities uses its default parent code and loadDistricts falls back to its
        // own default.
        loadProvinces();
        loadCities();
        loadDistricts(false);

        if(productJob!=null){
            industryInput.setText(productJob.getIndustry());
            jobInput.setText(productJob.getJob());
            companyInput.setText(productJob.getCompany());
            areaView.setText(productJob.getCompanyAddr());
            areaDetailInput.setText(productJob.getCompanyDetailAddr());

            // Splits a stored number such as "0571-8888-12" into area code, number and extension;
            // setPhoneNums fills as many of the three fields as there are parts.
            String[] mTel=productJob.getCompanyTel().split("-");
            setPhoneNums(mTel);
        }
    }
    /**
     * Parts beyond the third are ignored. With a single part, only the area code field is filled.
     */
    private void setPhoneNums(String[] tels){
        for(int i=0;i<tels.length;i++) {
            switch (i) {
                case 0:
                    areaCodeInput.setText(tels[0]);
                    break;
                case 1:
                    phoneInput.setText(tels[1]);
                    break;
                case 2:
                    extensionInput.setText(tels[2]);
                    break;
            }
        }
    }
    private void setListeners() {
        cityMainWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                // Marks that the districts must follow the province change. The next CityLoadTask
                // to finish sees the 0 and calls loadDistricts once the new cities are in place.
                pendingLevel = 0;
                provinceName = item ;
                // loadCities reads the province wheel's current index to choose the parent code,
                // then loads that province's cities into the second wheel.
                loadCities();
                citySubWheel.setCurrentItem(0);
                cityChildWheel.setCurrentItem(0);
            }
        });
        dateMainWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                selectYear = item;
                dateSubWheel.setCurrentItem(0);
                dateChildWheel.setCurrentItem(0);
            }
        });
        citySubWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                pendingLevel = 1;
                // Reloads districts for the city now under the second wheel, using its index into
                // cityList.
                loadDistricts(false);
                cityChildWheel.setCurrentItem(0);
                cityName = item;
            }
        });
        dateSubWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                selectMonth = item;
            }
        });

        cityChildWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                pendingLevel = 1;
                districtName = item;
            }
        });


        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets all three wheels to their first entries before the dialog opens.
                prepareCityPicker();
                showAreaPicker(cityPopupView);
            }
        });
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each opening starts at index 0, which is the newest year and month 1. The
                // default selection is set to match.
                dateMainWheel.setCurrentItem(0);
                dateSubWheel.setCurrentItem(0);
                selectYear = yearList.get(0);
                selectMonth = monthList.get(0);
                dateMainWheel.setWheelItemList(yearList);
                dateSubWheel.setWheelItemList(monthList);
                showDatePicker(datePopupView);
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is trimmed. The checks below stop at the first empty one, show a
                // toast for it and leave the screen open. The extension is the only text field
                // that may stay empty.
                String industryStr = industryInput.getText().toString().trim();
                String jobStr = jobInput.getText().toString().trim();
                String companyStr = companyInput.getText().toString().trim();
                String area = areaView.getText().toString().trim();
                String areaDetail = areaDetailInput.getText().toString().trim();
                String areaCodeStr = areaCodeInput.getText().toString().trim();
                String phoneStr = phoneInput.getText().toString().trim();
                String extensionStr = extensionInput.getText().toString().trim();
                String startDateStr = startDateView.getText().toString().trim();

                if (TextUtils.isEmpty(industryStr)) {
                    ToastUtils.showToast(context, "请填写从事行业");
                    return;
                }
                if (TextUtils.isEmpty(jobStr)) {
                    ToastUtils.showToast(context, "请填写工作岗位");
                    return;
                }
                if (TextUtils.isEmpty(companyStr)) {
                    ToastUtils.showToast(context, "请填写单位名称");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.showToast(context, "请选择单位所在地");
                    return;
                }
                if (TextUtils.isEmpty(areaDetail)) {
                    ToastUtils.showToast(context, "请详细地址");
                    return;
                }
                if (TextUtils.isEmpty(areaCodeStr)) {
                    ToastUtils.showToast(context, "请填写区号");
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast(context, "请填写号码");
                    return;
                }
                if (TextUtils.isEmpty(startDateStr)) {
                    ToastUtils.showToast(context, "请填写入职年月");
                    return;
                }

                // Keeps the location code from the incoming model when the area was not picked
                // again in this session.
                if(TextUtils.isEmpty(areaCode)){
                    areaCode=productJob.getCompanyAddrCode();
                }
                // For example, area code 010 and number 1234567 give "010-1234567". A non-empty
                // extension adds a third dash-separated part, which matches the split done when
                // prefilling.
                String mTel="";
                if(TextUtils.isEmpty(extensionStr)){
                    mTel=areaCodeStr+"-"+phoneStr;
                }else{
                    mTel=areaCodeStr+"-"+phoneStr+"-"+extensionStr;
                }
                ProductJobModel productBasic=new ProductJobModel(companyStr,area,areaCode,areaDetail,
                        mTel,industryStr, jobStr,startDateStr);
                Intent intent = new Intent();
                intent.putExtra("productjob", productBasic);
                // Result code 11 together with the "productjob" extra is what the caller receives.
                // finish follows at once.
                setResult(11, intent);
                ToastUtils.showToast(context, "保存成功");
                finish();
            }
        });

    }


    /**
     * The province wheel goes back to index 0, and districts are loaded with the fixed default
     * parent code. Because the tasks run in the background, the name lists read below still hold
     * the previous load's results when the defaults are taken.
     */
    private void prepareCityPicker() {
        cityMainWheel.setCurrentItem(0);
        loadCities();
        loadDistricts(true);
        citySubWheel.setCurrentItem(0);
        cityChildWheel.setCurrentItem(0);

        // Defaults are taken only when all three levels already have entries; otherwise the
        // earlier names are kept.
        if (provinceNames.size() > 0 && cityNames.size() > 0 && districtNames.size() > 0) {
            provinceName = provinceNames.get(0);
            cityName = cityNames.get(0);
            districtName = districtNames.get(0);
        }

    }

    private void showDatePicker(View pickerView) {
        //点击确定之后
        DialogHelper.getInstance().showCustomViewDialog(context, pickerView, "确定", "取消", new ResultListener() {
            @Override
            public void onPositive(Object o) {
                // The wheels' current indices are read when the dialog is confirmed, so any
                // selection made without firing the listeners still counts.
                selectYear = yearList.get(dateMainWheel.getCurrentItem());
                selectMonth = monthList.get(dateSubWheel.getCurrentItem());
                // Months below 10 get a leading zero, so month 3 is shown as the year, a dash,
                // then 03.
                if(Integer.parseInt(selectMonth)<10){
                    selectMonth="0"+selectMonth;
                }
                startDateView.setText(selectYear+"-"+selectMonth);
            }
            @Override
            public void onNegative(Object o) {

            }
        });

    }
    private void showAreaPicker(View pickerView) {
        //点击确定之后
        DialogHelper.getInstance().showCustomViewDialog(context, pickerView, "确定", "取消", new ResultListener() {
            @Override
            public void onPositive(Object o) {

                // areaCode is overwritten level by level. It ends as the district's code when
                // districts exist, otherwise the city's code, otherwise the province's.
                provinceName = provinceNames.get(cityMainWheel.getCurrentItem());
                areaCode=provinceList.get(cityMainWheel.getCurrentItem()).getCode();
                if (cityNames.size() == 0) {
                    // The placeholder is shown when the chosen province has no cities loaded; the
                    // same applies to districts below.
                    cityName = "暂无选择";
                } else {
                    cityName = cityNames.get(citySubWheel.getCurrentItem());
                    areaCode=cityList.get(citySubWheel.getCurrentItem()).getCode();
                }
                if (districtNames.size() == 0) {
                    districtName = "暂无选择";
                } else {
                    districtName = districtNames.get(cityChildWheel.getCurrentItem());
                    areaCode=districtList.get(cityChildWheel.getCurrentItem()).getCode();
                }
                // Shown as province, city and district joined by dashes; the next button only
                // checks that this text is not empty.
                areaView.setText(provinceName + "-" + cityName + "-" + districtName);

            }

            @Override
            public void onNegative(Object o) {

            }
        });

    }

    /**
     * The target list is cleared before the query, so an IOException from creating the database
     * leaves it empty. Each row is mapped by column position (0 to 4) into a CityNew. The cursor
     * and database are closed after every query.
     */
    private void queryCities(List<CityNew> mcityList,String sql){
        mcityList.clear();
        ProductDbHelper myDbHelper = new ProductDbHelper(this);
        try {
            myDbHelper.createDatabaseIfMissing();
            SQLiteDatabase db = myDbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CityNew citya=new CityNew(cursor.getInt(0), cursor.getString(1),cursor.getString(2), cursor.getString(3), cursor.getInt(4));
                mcityList.add(citya);
            }
            cursor.close();
            db.close();
        } catch (IOException ioe) {}
    }
    // 0: the province wheel changed and districts still need reloading after the cities load
    private int pendingLevel = 1;

    private void loadProvinces(){

        new CityLoadTask(provinceList,provinceNames,cityMainWheel,provinceName,"0",0).execute();
    }
    /**
     * The parent code defaults to "110000" when the province wheel reports no selection (-1) or
     * provinces are not loaded yet.
     */
    private void loadCities(){
        String pid="110000";
        if(cityMainWheel.getCurrentItem()!=-1) {
            if (provinceList.size() > 0) {
                pid = provinceList.get(cityMainWheel.getCurrentItem()).getCode();
            }
        }
        new CityLoadTask(cityList,cityNames,citySubWheel,cityName,pid,1).execute();
    }
    /**
     * Uses the selected city's code when that index fits inside cityList. It falls back to
     * "110100" only when provinces are also not loaded; otherwise the parent code stays empty, and
     * the task then clears the district wheel. isDefault forces "110100" regardless.
     */
    private void loadDistricts(boolean isDefault){
        String pid="";
        if(cityList.size()>citySubWheel.getCurrentItem()&& citySubWheel.getCurrentItem()!=-1){
            if(cityList!=null) {
                pid = cityList.get(citySubWheel.getCurrentItem()).getCode();
            }
        }else if(provinceList.size()==0){
            pid = "110100";
        }

        if(isDefault){
            pid = "110100";
        }
        new CityLoadTask(districtList,districtNames,cityChildWheel,districtName,pid,2).execute();
    }
    /**
     * Queries one level in the background and replaces the activity's name and CityNew lists on
     * the UI thread. Tasks started with execute run one after another, so results arrive in the
     * order they were requested.
     */
    private class CityLoadTask extends AsyncTask<List<String>, Void, List<String>> {
        List<CityNew>  cities;
        List<String> names;
        SSDWheelView wheel;
        String selectedName,parentId;
        /**
         * 0 loads provinces (level 1), 1 loads cities (level 2) and 2 loads districts (level 3) of
         * the given parentId.
         */
        int mode=0;
        List<CityNew> loaded = new ArrayList<CityNew>();
        public CityLoadTask(List<CityNew>  citya,List<String> mname,SSDWheelView mwheel,String selectedn,String pid, int type){
            this.cities=citya;
            this.names=mname;
            this.wheel=mwheel;
            this.selectedName=selectedn;
            this.parentId=pid;
            mode=type;
        }


        @Override
        protected List<String> doInBackground(List<String>... arrlists) {
            return loadCityList(arrlists);
        }

        /**
         * The parent code is joined straight into the SQL text. For modes 1 and 2 with an empty
         * code no query runs, and the scratch list is cleared, so the wheel ends up empty.
         */
        protected List<String> loadCityList(List<String>... params)  {
            if(mode==0){
                queryCities(tempCityList,"select * from prov_city_area_street where level == 1");

            }else if(mode==1 && !TextUtils.isEmpty(parentId)){
                queryCities(tempCityList,"select * from prov_city_area_street where level == 2 and parentId =="+parentId);
            }else if(mode==2 && !TextUtils.isEmpty(parentId)){
                queryCities(tempCityList,"select * from prov_city_area_street where level == 3 and parentId =="+parentId);
            }
            if(TextUtils.isEmpty(parentId)){
                tempCityList.clear();
            }
            // Copies into this task's own list, so onPostExecute uses its own results even after
            // the shared scratch list is reused.
            loaded.addAll(tempCityList);

            return null;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            // Clears the lists in place rather than replacing them, because the activity fields
            // and the picker handlers hold these same list objects.
            names.clear();
            cities.clear();
            for(int i=0;i<loaded.size();i++){
                names.add(loaded.get(i).getName());
                cities.add(loaded.get(i));
            }
            wheel.setWheelItemList(names);
            // Keeps the wheel's current index when it still fits the new list; otherwise the first
            // entry is used.
            if (names.size() > wheel.getCurrentItem()&& wheel.getCurrentItem()!=-1) {
                selectedName = names.get(wheel.getCurrentItem());
            } else if (names.size() > 0) {
                selectedName = names.get(0);
            }
            // Whichever task finishes next after a province change triggers the single district
            // reload, then resets the flag to 1 so it is not repeated.
            if(pendingLevel == 0){
                loadDistricts(false);
                pendingLevel = 1;
            }
        }
    }
}
