/*
 * Runs the loan-market tab: it fetches a page config, filter options, sort tabs and a bottom ad
 * list over HTTP, then shows banners, entry icons and a paged, filterable product list.
 * loadConfig's callbacks start the first product load, and pull-to-refresh, filter confirm or
 * clear, chip removal, sort tabs and resume all reset pageIndex to firstPageIndex before calling
 * loadProducts. loadProducts replaces the list on the first page and appends on later ones. Filter
 * state is kept in shared string fields plus the categoryList and termList selections, which the
 * chip bar and popup mirror.
 */
package com.lanmevel.module.loanmarket.loanhome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.util.AppUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.g.d;
import com.lanmevel.module.loanmarket.fqd.activity.LoanClassifyActivity;
import com.lanmevel.module.loanmarket.fqd.activity.base.BaseFragment;
import com.lanmevel.module.loanmarket.fqd.activity.city.CityActivity;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.WealthUtil;
import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.adapter.BannerPagerAdapter;
import com.lanmevel.module.loanmarket.fqd.adapter.FilterTextAdapter;
import com.lanmevel.module.loanmarket.fqd.adapter.ItemActionListener;
import com.lanmevel.module.loanmarket.fqd.adapter.LoanClassifyAdapter;
import com.lanmevel.module.loanmarket.fqd.adapter.LoanMarketAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.City;
import com.lanmevel.module.loanmarket.fqd.bean.CityInfo;
import com.lanmevel.module.loanmarket.fqd.bean.LoanFillterCondition;
import com.lanmevel.module.loanmarket.fqd.bean.LoanMarketBottomBananerBean;
import com.lanmevel.module.loanmarket.fqd.bean.LoanSortBean;
import com.lanmevel.module.loanmarket.fqd.bean.LocationInfo;
import com.lanmevel.module.loanmarket.fqd.bean.ProConfig;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.bean.WealthListBean;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.fqd.repository.ProductRepository;
import com.lanmevel.module.loanmarket.fqd.util.ImageLoader2;
import com.lanmevel.module.loanmarket.fqd.util.PreferenceUtils;
import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ToastUtils;
import com.lanmevel.module.loanmarket.quickloan.view.LoanFilterPopup;
import com.lanmevel.module.loanmarket.quickloan.view.LoanRefreshHeader;
import com.lanmevel.module.loanmarket.quickloan.view.ZoomPageTransformer;
import com.lanmevel.module.loanmarket.fqd.view.infiniteviewpager.InfiniteViewPager;
import com.lanmevel.uamodule.bean.ExposeData;
import com.lanmevel.uamodule.bean.UaCity;
import com.lanmevel.uamodule.bean.output.UARecommend;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贷款市场页
 */
public class LoanMarketFragment extends BaseFragment {

    /**
     * Private and never assigned in this class, so it keeps Java's default of 0. pageIndex starts
     * from it, and every reset sets pageIndex back to it, which loadProducts reads as replace the
     * list rather than append.
     */
    private static int firstPageIndex;

    /**
     * Starts at 1, so the first onHiddenChanged call only raises it to 2 and returns; enter and
     * leave page events are counted from the second call on.
     */
    private int hiddenCount = 1;
    /**
     * Request code that onActivityResult matches, together with RESULT_OK, to open the bslend link
     * after a login screen returns.
     */
    private int loginRequestCode = 101;
    /**
     * Holds the latest setUserVisibleHint value; in this class it is only written and logged.
     */
    private boolean isVisibleToUser2;
    /**
     * Set from each successful config response; the top entry click and the login result both read
     * its link URL, and the entry click does nothing while it is null.
     */
    private ProConfig.BslendBOBean bslendBean = null;

    private BannerPagerAdapter bannerAdapter;
    private LoanClassifyAdapter classifyAdapter;
    private FilterTextAdapter filterAdapter;
    /**
     * Receives the paged products through setItems in loadProducts and the bottom ads through
     * setProducts in loadBottomBanner.
     */
    private LoanMarketAdapter loanListAdapter;
    /*弹窗*/
    private LoanFilterPopup filterPopup;
    /*条件*/
    LoanFillterCondition filterCondition;
    /*页码*/
    private int pageIndex = firstPageIndex;
    /**
     * Comma-joined category values sent as the category query parameter; an empty string leaves
     * the parameter out.
     */
    private String category;
    /**
     * Term bounds kept as strings; empty means the parameter is omitted, and the -1 used by the
     * popup and removeFilter for no bound is turned into an empty string.
     */
    private String loanTermMin;
    private String loanTermMax;
    /**
     * Amount bounds as strings; onConfirm stores the popup ints directly, so 0 becomes "0", which
     * is non-empty and is sent, while clearing sets them to "".
     */
    private String loanLimitMin;
    private String loanLimitMax;
    /**
     * Selected categories shown as chips; removeFilter deletes entries by name and rebuilds
     * category from the values that remain.
     */
    private List<LoanFillterCondition.LoanCategoryBOListBean> categoryList = new ArrayList<>();
    /**
     * Selected terms; removeFilter recomputes loanTermMin and loanTermMax as the smallest and
     * largest of all their min and max values.
     */
    private List<LoanFillterCondition.LoanTermBOListBean> termList = new ArrayList<>();
    /*排序*/
    private boolean sortFirstTab = true;
    /**
     * Sort tab definitions from the server; selectSortTab indexes its list by tab position.
     */
    private LoanSortBean sortBean;
    /**
     * Supplies sortField and sortType to the product query once a tab is chosen; while null, no
     * sort parameters are sent.
     */
    private LoanSortBean.SortConditionBOListBean selectedSort;
    /*产品列表*/
    private List<ProductMsgDetail> productList;
    /**
     * Product opened by the text-picture image; clicks on that image do nothing while it is null.
     */
    private ProductMsgDetail selectedProduct;
    /*公共配置*/
    private ProConfig proConfig;

    InfiniteViewPager advViewPager;
    TextView cityText;
    LinearLayout cityLayout;
    RecyclerView classifyList;
    ImageView topImage;
    ImageView topBgImage;
    TabLayout sortTabLayout;
    FrameLayout selectFrame;
    RecyclerView filterList;
    TextView clearText;
    RecyclerView loanList;
    LinearLayout emptyDataLayout;
    LinearLayout noDataHelpLayout;
    ImageView noDataLogo;
    TextView noDataName;
    View topView;
    SmartRefreshLayout refreshLayout;
    /**
     * Its height is how far the filter button scrolls the app bar before the popup opens.
     */
    LinearLayout hideLayout;
    NestedScrollView scrollView;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    TextView selectText;
    LinearLayout filterInfoLayout;
    LinearLayout selectLayout;
    /**
     * The help-loan entry; its click handler also runs when PubManager calls goHelpYouLoan.
     */
    RelativeLayout bannerLayout;
    LinearLayout sortLayout;
    /**
     * Hidden on every successful config load.
     */
    ImageView textPicImage;


    /**
     * Time of the last accepted city click; later clicks within 1000 ms of it are ignored.
     */
    private long lastClickTime = 0;
    /**
     * Name of the chosen sort tab, added to click and sort events; before any tab is picked it is
     * null and concatenates as "null".
     */
    private String sortName;
    /**
     * City returned by the city picker, kept after onActivityResult.
     */
    private City city;
    /**
     * Read from the city_now preference in initView; the picker result writes the same key.
     */
    private String cityNow;
    /**
     * Filled in initView from LoanMarketManager inside a try block, so a failure there is printed
     * and leaves them null; the request methods read the channel code from the manager directly.
     */
    private String channelCode;
    private String channelCodeExt;


    @Override
    public int getLayoutId() {
        // Layout that holds every view bindViews looks up.
        return ResourceIds.LayoutRes.lm_fragment_fqd_loan;
    }

    @Override
    public void loadData() {
        // Loading data means issuing the four initial requests in initExtras.
        initExtras();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept next to the base class's own handling of the hint.
        isVisibleToUser2 = isVisibleToUser;
        Log.i("isVisibleToUser", "isVisibleToUser=" + isVisibleToUser);
    }

    @Override
    public void initView(View parent) {
        // Views are bound first because every later step touches them; bindViews also sets up
        // PubManager and the default city label.
        bindViews(parent);
        try {
            channelCode = LoanMarketManager.getInstance().getChannelCode();
            channelCodeExt = LoanMarketManager.getInstance().getSceneCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // topView is shown only when AppUtil.isEnabled() returns true.
        if (AppUtil.isEnabled()) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        // Appending "" turns the stored value into a String, so a null preference becomes the text
        // "null".
        cityNow = PreferenceUtils.getValue(getActivity(), "city_now", "") + "";
        configRecyclerView(loanList);
        configRecyclerView(classifyList);
        // Filter chips scroll horizontally, and like the other lists the chip list does not take
        // focus.
        filterAdapter = new FilterTextAdapter(this.getActivity());
        filterList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);
        filterList.setFocusable(false);
        // The banner, entry and product adapters are created here, before initListeners attaches
        // listeners to them.
        initBanner();
        initClassify();
        initLoanList();
        initRefresh();

        // The background image takes the full screen width at a 345:90 ratio; a 1080 px wide
        // screen gives 1080 * 90 / 345 = 281 px high after integer division.
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) topBgImage.getLayoutParams();
        int bannerWidth = ScreenUtil.getScreenWidth((Context) activity);
        int bannerHeight = bannerWidth * 90 / 345;
        bannerParams.width = bannerWidth;
        bannerParams.height = bannerHeight;
        topBgImage.setLayoutParams(bannerParams);

        // The foreground image is 24 dp narrower than the screen at 345:79; with dpToPx giving 72
        // px, 1080 - 72 = 1008 and 1008 * 79 / 345 = 230 px high.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        int imageWidth = ScreenUtil.getScreenWidth((Context) activity) - ScreenUtil.dpToPx(getActivity(), 24.0F);
        int imageHeight = imageWidth * 79 / 345;
        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        topImage.setLayoutParams(imageParams);
    }

    /**
     * Looks up every view by id, then initializes PubManager with the app context and base URL and
     * hands it the owner name, the user-info source and a help-loan entry. Last it sets the city
     * label, so each call re-initializes PubManager and rewrites the saved location.
     */
    public void bindViews(View v) {
        advViewPager = (InfiniteViewPager) v.findViewById(ResourceIds.IdRes.vp_adv);
        cityText = (TextView) v.findViewById(ResourceIds.IdRes.tv_position_new_home);
        cityLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.ll_position_new_home);
        classifyList = (RecyclerView) v.findViewById(ResourceIds.IdRes.rv_classify);
        topImage = (ImageView) v.findViewById(ResourceIds.IdRes.iv_top);
        topBgImage = (ImageView) v.findViewById(ResourceIds.IdRes.iv_top_bg);
        sortTabLayout = (TabLayout) v.findViewById(ResourceIds.IdRes.tab_layout);
        selectFrame = (FrameLayout) v.findViewById(ResourceIds.IdRes.fl_select);
        filterList = (RecyclerView) v.findViewById(ResourceIds.IdRes.fillter_list);
        clearText = (TextView) v.findViewById(ResourceIds.IdRes.text_clear);
        loanList = (RecyclerView) v.findViewById(ResourceIds.IdRes.rv_loan_list);
        emptyDataLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.line_emptydata);
        noDataHelpLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.nodata_helploan);
        noDataLogo = (ImageView) v.findViewById(ResourceIds.IdRes.nodata_img_logo);
        noDataName = (TextView) v.findViewById(ResourceIds.IdRes.nodata_text_name);
        topView = v.findViewById(ResourceIds.IdRes.view_top);
        refreshLayout = (SmartRefreshLayout) v.findViewById(ResourceIds.IdRes.refresh_layout);
        hideLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.ll_hide);
        scrollView = (NestedScrollView) v.findViewById(ResourceIds.IdRes.scrollview);
        coordinatorLayout = (CoordinatorLayout) v.findViewById(ResourceIds.IdRes.coordinator_layout);
        appBarLayout = (AppBarLayout) v.findViewById(ResourceIds.IdRes.appbar_layout);
        selectText = (TextView) v.findViewById(ResourceIds.IdRes.tv_select);
        filterInfoLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.line_fillter_info);
        selectLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.ll_select);
        bannerLayout = (RelativeLayout) v.findViewById(ResourceIds.IdRes.rl_img);
        sortLayout = (LinearLayout) v.findViewById(ResourceIds.IdRes.ll_sort);
        textPicImage = (ImageView) v.findViewById(ResourceIds.IdRes.iv_text_pic);
        //SDK初始化
        PubManager.init(LoanMarketManager.getInstance().getAppContext(), "https://api.loanmarket.example/", false);
        PubManager.getInstance().setOwnerName(LoanMarketManager.getInstance().getEducation());
        PubManager.getInstance().setUserInfo(ProductRepository.getInstance());
        // The product pages' "help you loan" opens what this tab's 帮你贷 entry opens.
        PubManager.getInstance().setLoadingDialog(new PubManager.LoanEntry() {
            @Override
            public void goHelpYouLoan() {
                // A simulated click, so statistics, the configured check and the web view behave
                // exactly as the bannerLayout listener set in initListeners does.
                bannerLayout.performClick();
            }
        });
        /*城市默认*/
        CityInfo cityInfo = LoanMarketManager.getInstance().getCityInfo();
        // With manager city info, the label shows its city and a LocationInfo built from the same
        // name, province and coordinates is saved as JSON under location_info; without it the
        // label falls back to 杭州市 and nothing is saved.
        if (cityInfo != null) {
            UaCity cityNow = new UaCity(0, cityInfo.getCityName(), 0, cityInfo.getProviceName(), cityInfo.getLongitude(), cityInfo.getLatitude(), 0);
            cityText.setText(cityNow.getCityName());
            LocationInfo info = new LocationInfo();
            info.setCityNow(cityNow.getCityName());
            info.setCityForUa(cityNow.getCityName());
            info.setProvince(cityNow.getProviceName());
            info.setLongitude(cityNow.getLongitude());
            info.setLatitude(cityNow.getLatitude());
            PreferenceUtils.putValue(getActivity(), "location_info", new Gson().toJson(info));
        } else {
            cityText.setText("杭州市");
        }
    }

    /**
     * Products are not requested here; loadConfig's success and failure callbacks both call
     * loadProducts, so the list loads once the config request finishes either way.
     */
    @Override
    public void initExtras() {
        /*获取公共配置*/
        loadConfig();
        /*获取筛选条件*/
        loadFilterCondition();
        /*获取排序tab*/
        loadSortCondition();
        /*获取底部广告位*/
        loadBottomBanner();
    }

    //获取底部广告位
    private void loadBottomBanner() {
        // Asks for the LOAN_TAB_BOTTOM_ADVE scene for the current channel; failures are ignored
        // and leave the list as it was.
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", LoanMarketManager.getInstance().getChannelCode());
        params.put("sceneCode", "LOAN_TAB_BOTTOM_ADVE");
        HttpClient.getRequest(activity, "https://api.loanmarket.example/mfabric/cspadve/adve/queryList.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoanMarketBottomBananerBean bottomBean = JSONObject.parseObject(response, LoanMarketBottomBananerBean.class);
                if (bottomBean != null) {
                    List<ProductMsgDetail> adveMsgAssembleBOList = bottomBean.getAdveMsgAssembleBOList();
                    // The adapter's ads are replaced only when the response has at least one
                    // entry, so an empty or missing list leaves whatever was shown.
                    if (loanListAdapter == null || adveMsgAssembleBOList == null || adveMsgAssembleBOList.isEmpty())
                        return;
                    loanListAdapter.setProducts(adveMsgAssembleBOList);
                }

            }

            @Override
            public void onFailure(String failureMessage) {

            }
        });
    }

    @Override
    public void initListeners() {
        // Each click with a bean counts an event whose id carries the bean status, such as
        // "1030720000000+2" for status 2. The link opens in a web view only when the manager
        // reports configured and the link is non-empty; when not configured a toast is shown
        // instead.
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bslendBean != null) {
                    UACountUtil.NewCountBtn("1030720000000+"
                                    + bslendBean.getStatus()
                            , "", "帮你贷入口（状态有多个）(72)");
                    if (LoanMarketManager.getInstance().isConfigured()) {
                        if (!TextUtils.isEmpty(bslendBean.getLinkUrl())) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", bslendBean.getLinkUrl());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "没登录跳登录LoginActivity");
                    }
                }
            }
        });
        textPicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a product set, counts an event carrying its marking and id, then dispatches
                // it with code 30003, the same code used by banner and product clicks.
                if (selectedProduct != null) {
                    UACountUtil.NewCountBtn("1030722000000+"
                                    + selectedProduct.getMarking()
                                    + "+" + selectedProduct.getId()
                            , "贷款页", "广告位点击");
                    //选中一个产品项
                    WealthUtil.dispatchProduct(getContext(), selectedProduct, 30003);
                }
            }
        });
        // The first override moves to the next page and appends it; the second rewinds to the
        // first page and reloads config and filter options, and loadConfig's callbacks then reload
        // the products.
        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                // Raised before the request so loadProducts sends the new page; if that request
                // fails, its failure callback steps pageIndex back.
                pageIndex += 1;
                loadProducts(false);
            }

            @Override
            public void a_(j refreshlayout) {
                pageIndex = firstPageIndex;
                refreshlayout.l(true);
                loadConfig();
                loadFilterCondition();
            }
        });

        //切换地区
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: lastClickTime starts at 0, so the first click passes; with clicks at t
                // and t + 800 ms only the first opens the picker, while one at t + 1200 ms opens
                // it again.
                long time = System.currentTimeMillis();
                if ((time - lastClickTime) > 1000) {
                    lastClickTime = time;
                    UACountUtil.NewCountBtn("1020810000000", "xygj-shouye", "切换地域");
                    Intent i = new Intent(getActivity(), CityActivity.class);
                    i.putExtra("comeFrom", "homeActivity");
                    i.putExtra("parentPage", "xygj-shouye");
                    // The current getIncome value is passed as the city name; onActivityResult
                    // stores the picked city name back through setIncome.
                    i.putExtra("cityName", LoanMarketManager.getInstance().getIncome());
                    // Request code 2 is what onActivityResult checks, together with result code
                    // 12.
                    startActivityForResult(i, 2);
                }
            }
        });

        //清除所有筛选条件
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.NewCountBtn("1030761411000", "", "清除所有筛选条件(11)");
                // Empties the chips and every query filter field, resets the popup, then reloads
                // the first page with no filter parameters.
                filterAdapter.setItems(new ArrayList<>());
                filterInfoLayout.setVisibility(View.GONE);

                loanLimitMin = "";
                loanLimitMax = "";
                category = "";
                loanTermMin = "";
                loanTermMax = "";

                filterPopup.reset(0);
                pageIndex = firstPageIndex;
                refreshLayout.a(true);
                loadProducts(false);
            }
        });

        //弹出筛选框
        selectFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior().onNestedPreScroll(coordinatorLayout, appBarLayout, scrollView, 0, hideLayout.getHeight(), new int[]{0, 0}, ViewCompat.TYPE_TOUCH);
                selectText.setTextColor(Color.parseColor("#3884ff"));

                selectText.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(ResourceIds.DrawableRes.lm_ic_funline_shaixuan_sel), null);
                // The popup exists only after loadFilterCondition succeeds, so before that the
                // click scrolls and recolors but opens nothing.
                if (filterPopup != null) {
                    filterPopup.show(selectLayout, 0, 0);
                }
            }
        });

        //删除选中的筛选框
        filterAdapter.setOnItemClickListener(new FilterTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                removeFilter(position);
            }
        });

        //头部主题入口
        classifyAdapter.setItemActionListener(new ItemActionListener<ProConfig.LexiconBOListBean, LoanClassifyAdapter.LoanClassifyViewHolder>() {
            @Override
            public void onItemAction(int position, ProConfig.LexiconBOListBean data, int action, LoanClassifyAdapter.LoanClassifyViewHolder holder) {
                super.onItemAction(position, data, action, holder);
                // Items with no jump type are ignored. INNER items whose presentation contains H5
                // and that have a URL open the web view, other INNER items open
                // LoanClassifyActivity with title, lexicon id, channel and scene codes, and any
                // other jump type opens the web view only when a URL is present.
                if (data.getJump() != null) {
                    UACountUtil.NewCountBtn("1030710000000+"
                                    + "" + data.getName()
                                    + "+" + position
                            , "", "头部主题入口（多个）(71)");
                    if ("INNER".equals(data.getJump())) {
                        if (data.getPresentation().contains("H5") && !TextUtils.isEmpty(data.getUrl())) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", data.getUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoanClassifyActivity.class);
                            intent.putExtra("title", data.getName());
                            intent.putExtra("lexiconId", data.getId());
                            intent.putExtra("channelCode", data.getChannelCode());
                            intent.putExtra("sceneCode", data.getSceneCode());
                            startActivity(intent);
                        }
                    } else if (!TextUtils.isEmpty(data.getUrl())) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", data.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });

        //点击某项贷款
        loanListAdapter.setItemActionListener(new ItemActionListener<ProductMsgDetail, LoanMarketAdapter.ProductViewHolder>() {
            @Override
            public void onItemAction(int position, ProductMsgDetail data, int action, LoanMarketAdapter.ProductViewHolder holder) {
                super.onItemAction(position, data, action, holder);
                //点击产品事件
                if (null == data) return;
                // Every click is counted, with 额度已满 added when the product is browse-limited. A
                // limited product with no productOriented only shows a toast; any other product
                // has its id added to the manager's tag list and is dispatched with code 30003.
                boolean isLimit = data.isBrowseLimit();

                UARecommend uaRecommend = new UARecommend();
                uaRecommend.setRecommend_id(data.getRecommendId());
                //点击统计
                countProductClick(data, position, isLimit ? "额度已满" : "", uaRecommend);
                if (isLimit && TextUtils.isEmpty(data.getProductOriented())) {
                    ToastUtils.showToast(activity, "今日放款额度已满,建议明日再来");
                } else {
                    if (LoanMarketManager.getInstance() != null)
                        LoanMarketManager.getInstance().getTagList().add(data.getId());
                    //选中一个产品项
                    WealthUtil.dispatchProduct(activity, data, 30003);
                }
            }
        });
    }

    /**
     * Picks the member label by precedence: member wins over compensate, otherwise none. The event
     * id joins marking, id, label, limit text, sortName and position, such as
     * "1030500000000+M+42+none++null+3" for an unlimited, non-member item at position 3 before any
     * sort.
     */
    private void countProductClick(ProductMsgDetail data, int position, String isLimit, UARecommend uaRecommend) {
        String memberStr = "none";
        if (data.isMember()) {
            memberStr = "member";
        } else if (data.isCompensate()) {
            memberStr = "compensate";
        }
        UACountUtil.NewCountBtn("1030500000000"
                        + "+" + data.getMarking()
                        + "+" + data.getId()
                        + "+" + memberStr
                        + "+" + isLimit
                        + "+" + sortName
                        + "+" + position
                , "首页", "贷款点击", uaRecommend);
    }

    /**
     * Removes the chip at pos from the selection, or clears both amount bounds when it is the
     * amount chip, and rebuilds the category and term parameters from what remains. It then
     * reloads the first page, drops the chip, hides the bar when nothing is left and syncs the
     * popup.
     */
    public void removeFilter(int pos) {
        UACountUtil.NewCountBtn("1030761410000", "", "单项删除筛选条件(10)");
        // Chips are a category bean, a term bean or the amount string built in onConfirm, so the
        // chip's type decides which part of the filter is removed.
        Object data = filterAdapter.getItems().get(pos);
        if (data instanceof LoanFillterCondition.LoanCategoryBOListBean) {
            for (int i = 0; i < categoryList.size(); i++) {
                // Selections are matched by name, so every entry with the chip's name is a
                // candidate for removal.
                if (categoryList.get(i).getName().equals(((LoanFillterCondition.LoanCategoryBOListBean) data).getName())) {
                    categoryList.remove(i);
                }
            }
        } else if (data instanceof LoanFillterCondition.LoanTermBOListBean) {
            for (int i = 0; i < termList.size(); i++) {
                if (termList.get(i).getName().equals(((LoanFillterCondition.LoanTermBOListBean) data).getName())) {
                    termList.remove(i);
                }
            }
        } else if (data instanceof String) {
            loanLimitMin = "";
            loanLimitMax = "";
        }

        // Remaining values x and y build ",x,y", and dropping the leading comma gives "x,y"; with
        // no categories the result stays "".
        String cate = "";
        for (int i = 0; i < categoryList.size(); i++) {
            cate += "," + categoryList.get(i).getValue();
        }
        if (cate.startsWith(",")) {
            cate = cate.substring(1, cate.length());
        }

        // Terms 3–6 and 12–24 feed 6, 3, 24, 12, giving min 3 and max 24; with no terms both stay
        // -1 and become empty strings below.
        List<Integer> datas = new ArrayList<Integer>();
        for (int i = 0; i < termList.size(); i++) {
            datas.add(termList.get(i).getMax());
            datas.add(termList.get(i).getMin());
        }
        int max = -1;
        int min = -1;
        if (datas.size() > 0) {
            min = max = datas.get(0);
            for (Integer integer : datas) {
                if (integer > max) {
                    max = integer;
                }
                if (integer < min) {
                    min = integer;
                }
            }
        }

        category = cate;
        loanTermMin = min == -1 ? "" : min + "";
        loanTermMax = max == -1 ? "" : max + "";
        // Back to the first page so the reload replaces the list under the narrower filter.
        pageIndex = firstPageIndex;
        refreshLayout.a(true);
        loadProducts(false);

        // The chip is removed from the adapter's own list only after the lookup above, because pos
        // indexes that same list.
        filterAdapter.getItems().remove(pos);
        filterAdapter.notifyDataSetChanged();
        // The bar hides only when both lists are empty and both amount bounds are empty strings.
        if (termList.isEmpty() && categoryList.isEmpty()
                && TextUtils.isEmpty(loanLimitMin)
                && TextUtils.isEmpty(loanLimitMax)) {
            filterInfoLayout.setVisibility(View.GONE);
        }
        if (filterPopup != null) {
            // Pushes the trimmed selection back, so reopening the popup shows what the chips show.
            filterPopup.restoreSelection(categoryList, termList, loanLimitMin, loanLimitMax);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // sortFirstTab stays true until a later tab is chosen and becomes true again when the
        // first tab is chosen, so only the default ordering reloads the first page on every
        // resume; other sorts keep their loaded pages.
        if (sortFirstTab) {
            pageIndex = firstPageIndex;
            loadProducts(true);
        }
    }


    /**
     * Shared setup for the product and entry lists: no focus, fixed size, and nested scrolling
     * turned off on the list itself.
     */
    private void configRecyclerView(RecyclerView list) {
        list.setFocusable(false);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
    }

    /**
     * A 1080 px screen minus 96 px (32 dp at density 3) gives 984 px wide, and 984 * 105 / 328.5 =
     * 314.5, cast down to 314 px high.
     */
    private void initBanner() {
        ViewGroup.LayoutParams vpParams = advViewPager.getLayoutParams();
        // The cast requires the pager's parent to give FrameLayout params; vpParams and
        // layoutParams are the same object, so setting vpParams back applies the new size.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vpParams;
        int mScreenWidth = ScreenUtil.getScreenWidth((Context) activity) - ScreenUtil.dpToPx(activity, 32.0F);
        layoutParams.width = mScreenWidth;
        layoutParams.height = (int) (mScreenWidth * 105 / 328.5);
        advViewPager.setLayoutParams(vpParams);

        advViewPager.setPageTransformer(true, new ZoomPageTransformer());
        // The page margin is 8 raw pixels, not dp.
        advViewPager.setPageMargin(8);
    }

    private void initClassify() {
        classifyAdapter = new LoanClassifyAdapter(this.getActivity());
        // Entry icons are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 4);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        classifyList.setLayoutManager(layoutManager);
        classifyList.setAdapter(classifyAdapter);
    }

    private void initRefresh() {
        refreshLayout.c(1.5f);
        refreshLayout.b(true);
        refreshLayout.a(true);
        refreshLayout.d(1f);
        refreshLayout.a(new LoanRefreshHeader(activity));
        refreshLayout.a(new b_2(activity));
    }

    private void initLoanList() {
        // productList starts empty, so the append branch of loadProducts always has a list to add
        // to.
        productList = new ArrayList<>();
        loanListAdapter = new LoanMarketAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        loanList.setLayoutManager(layoutManager);
        loanList.setAdapter(loanListAdapter);
    }

    private void loadSortCondition() {
        HashMap<String, String> params = new HashMap<>();
        // Sent with no parameters; the sort row is hidden when the response or its list is null or
        // empty, and a failure leaves the row as it was.
        HttpClient.getRequest(activity, "https://api.loanmarket.example/mfabric/cspadve/product/credit/sortCondition.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                sortBean = JSON.parseObject(response, LoanSortBean.class);
                if (sortBean != null) {
                    if (sortBean.getSortConditionBOList() != null && sortBean.getSortConditionBOList().size() > 0) {
                        sortLayout.setVisibility(View.VISIBLE);
                        addSortTabs(sortBean.getSortConditionBOList());
                    } else {
                        sortLayout.setVisibility(View.GONE);
                    }
                } else {
                    sortLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String failureMessage) {

            }
        });
    }

    /**
     * Rebuilds the tabs from scratch so a second response does not duplicate them; tab 0 gets the
     * selected style, so three conditions give one highlighted and two grey pills, each padded 22
     * dp across and 5 dp down.
     */
    private void addSortTabs(List<LoanSortBean.SortConditionBOListBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        int hPadding = ScreenUtil.dpToPxInt(activity, 22.0F);
        int vPadding = ScreenUtil.dpToPxInt(activity, 5.0F);
        int colorDeep = ContextCompat.getColor(activity, ResourceIds.ColorRes.black);
        sortTabLayout.removeAllTabs();
        LoanSortBean.SortConditionBOListBean bean;
        TextView tab;
        int count = beans.size();
        for (int i = 0; i < count; i++) {
            bean = beans.get(i);
            tab = new TextView(activity);
            tab.setText(bean.getName());
            tab.setTextSize(12);
            // 设置默认选中第0个
            if (i == 0) {
                tab.setTextColor(ContextCompat.getColor(activity, ResourceIds.ColorRes.theme_color));
                tab.setBackgroundResource(ResourceIds.DrawableRes.lm_shape_stroke_287dff_corner_15dp_solid_0a417eff);
            } else {
                tab.setTextColor(colorDeep);
                tab.setBackgroundResource(ResourceIds.DrawableRes.lm_shape_solid_f2f4f6_coner_15);
            }
            tab.setPadding(hPadding, vPadding, hPadding, vPadding);
            tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TabLayout.Tab t = sortTabLayout.newTab();
            t.setCustomView(tab);
            sortTabLayout.addTab(t);
        }
        // Tapping the already selected tab goes to onTabReselected, which does nothing, so it does
        // not reload the list.
        sortTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                if (position == 0) {
                    sortFirstTab = true;
                } else {
                    sortFirstTab = false;
                }
                selectSortTab(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Restyles every tab so only position looks selected, then, 500 ms later on a Handler tied to
     * the calling thread's Looper, records the sort, counts the event and reloads the first page.
     */
    private void selectSortTab(final int position) {
        int colorTheme = ContextCompat.getColor(activity, ResourceIds.ColorRes.theme_color);
        int colorDeep = ContextCompat.getColor(activity, ResourceIds.ColorRes.black);

        int cnt = sortTabLayout.getTabCount();
        TabLayout.Tab tab;
        boolean isSelect;
        for (int i = 0; i < cnt; i++) {
            tab = sortTabLayout.getTabAt(i);
            // A missing tab ends the method at once, so the later tabs are not restyled and
            // nothing is reloaded.
            if (tab == null) return;
            if (position == i) {
                isSelect = true;
            } else {
                isSelect = false;
            }
            View view = tab.getCustomView();
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextColor(isSelect ? colorTheme : colorDeep);
                tv.setBackgroundResource(isSelect ? ResourceIds.DrawableRes.lm_shape_stroke_287dff_corner_15dp_solid_0a417eff
                        : ResourceIds.DrawableRes.lm_shape_solid_f2f4f6_coner_15);
            }
        }
        // Stops a click that arrives before sortBean is loaded or at a position past the server's
        // list.
        if (sortBean == null || position >= sortBean.getSortConditionBOList().size()) return;
        final LoanSortBean.SortConditionBOListBean sortCondition = sortBean.getSortConditionBOList().get(position);

        if (sortCondition == null) return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sortName = sortCondition.getName();
                UACountUtil.NewCountBtn("1030731000000" + "+" + sortName + "+" + position, "贷款列表", "筛选栏各标签");
                selectedSort = sortCondition;
                pageIndex = firstPageIndex;
                refreshLayout.a(true);
                Log.i("getSortConditionBOList", "position" + position);
                loadProducts(false);
            }
        }, 500);
    }

    private void loadFilterCondition() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the current location; the popup and its listener are built on the first success
        // only, and each later response just replaces the popup's condition.
        params.put("location", LoanMarketManager.getInstance().getIncome());
        HttpClient.getRequest(activity, "https://api.loanmarket.example/mfabric/cspadve/product/credit/condition.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                filterCondition = JsonParser.parse(response, LoanFillterCondition.class);
                if (filterPopup == null) {
                    // Popup height is the screen height plus 63 dp.
                    filterPopup = new LoanFilterPopup(activity, ScreenUtil.getScreenHeight(activity) + ScreenUtil.dpToPx(activity, 63.0F));
                    filterPopup.setFilterListener(new LoanFilterPopup.FilterListener() {
                        @Override
                        public void onConfirm(String category, int loanTermMin, int loanTermMax, int loanLimitMin, int loanLimitMax, List<LoanFillterCondition.LoanCategoryBOListBean> selectCategorys, List<LoanFillterCondition.LoanTermBOListBean> selectTerms) {
                            LoanMarketFragment.this.category = category;
                            // A term of -1 means no bound and becomes an empty string; min 3 and
                            // max 24 become "3" and "24".
                            LoanMarketFragment.this.loanTermMin = loanTermMin == -1 ? "" : loanTermMin + "";
                            LoanMarketFragment.this.loanTermMax = loanTermMax == -1 ? "" : loanTermMax + "";
                            LoanMarketFragment.this.loanLimitMax = loanLimitMax + "";
                            LoanMarketFragment.this.loanLimitMin = loanLimitMin + "";
                            pageIndex = firstPageIndex;
                            loadProducts(false);
                            refreshLayout.a(true);

                            // The fragment keeps the references to the lists handed over here, and
                            // removeFilter later edits those same lists.
                            categoryList = selectCategorys;
                            termList = selectTerms;
                            // The bar hides only with no categories, no terms and both amounts 0;
                            // otherwise the chips are the amount string first, such as
                            // "¥1000~¥5000", then the categories, then the terms.
                            if (selectCategorys.isEmpty() && selectTerms.isEmpty() && loanLimitMin == 0 && loanLimitMax == 0) {
                                filterInfoLayout.setVisibility(View.GONE);
                            } else {
                                filterInfoLayout.setVisibility(View.VISIBLE);
                                List<Object> datas = new ArrayList<Object>();
                                datas.add("¥" + loanLimitMin + "~¥" + loanLimitMax);
                                for (int i = 0; i < selectCategorys.size(); i++) {
                                    datas.add(selectCategorys.get(i));
                                }
                                for (int i = 0; i < selectTerms.size(); i++) {
                                    datas.add(selectTerms.get(i));
                                }
                                filterAdapter.setItems(datas);
                            }
                        }

                        @Override
                        public void onReset() {
                            // Clears the query fields and reloads the first page; categoryList,
                            // termList and the chip adapter keep their contents.
                            filterInfoLayout.setVisibility(View.GONE);
                            loanLimitMin = "";
                            loanLimitMax = "";
                            category = "";
                            loanTermMin = "";
                            loanTermMax = "";
                            pageIndex = firstPageIndex;
                            loadProducts(false);
                        }
                    });
                }
                filterPopup.setCondition(filterCondition);
            }

            @Override
            public void onFailure(String failureMessage) {

            }
        });
    }

    /**
     * Builds the query from a fixed scene, template, page size 20 and format flags, adds sort
     * fields once a tab is chosen, and adds each filter only when it is non-empty.
     */
    private void loadProducts(final boolean isInit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", LoanMarketManager.getInstance().getChannelCode());
        params.put("sceneCode", "LOAN_TAB");
        params.put("template", "NEW_CREDIT_LOAN_TAB_CORNER");
        params.put("pageIndex", pageIndex + "");
        // Captured so the failure callback can tell whether pageIndex has moved since this request
        // was sent.
        final int requestedPage = pageIndex;
        //用户所在地区
        params.put("location", LoanMarketManager.getInstance().getIncome() + "");
        params.put("pageSize", "20");
        if (selectedSort != null) {
            //筛选排序
            params.put("sortField", selectedSort.getSortField());
            params.put("sortType", selectedSort.getSortType());
        }
        params.put("addLoanRateTag", "false");
        params.put("simpleFormat", "false");
        params.put("formatLimitAmount", "100000");

        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        }
        if (!TextUtils.isEmpty(loanTermMin)) {
            params.put("loanTermMin", loanTermMin);
        }
        if (!TextUtils.isEmpty(loanTermMax)) {
            params.put("loanTermMax", loanTermMax);
        }
        if (!TextUtils.isEmpty(loanLimitMin)) {
            params.put("loanLimitMin", loanLimitMin);
        }
        if (!TextUtils.isEmpty(loanLimitMax)) {
            params.put("loanLimitMax", loanLimitMax);
        }

        HttpClient.getRequest(activity, "https://api.loanmarket.example/mfabric/cspadve/product/queryPage.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                WealthListBean bean = JsonParser.parse(response, WealthListBean.class);
                List<ProductMsgDetail> newProducts = bean.getPageBean().getResultObj();

                //产品列表展现事件曝光
                reportExpose(newProducts);

                // pageIndex at response time decides replace or append. On the first page the list
                // is replaced only by a non-empty result, so an empty first page leaves the old
                // items in the adapter.
                if (pageIndex == firstPageIndex) {
                    if (newProducts != null && newProducts.size() > 0) {
                        productList = newProducts;
                        loanListAdapter.setItems(productList);
                    }
                    refreshLayout.g();
                } else {
                    //新加载的最后一项下面追加
                    if (newProducts != null && newProducts.size() > 0) {
                        // Appends to productList and hands the same list back to the adapter.
                        productList.addAll(newProducts);
                        loanListAdapter.setItems(productList);
                        loanListAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.h();
                }

                //（当前页数 + 1 == 总页数 【不可加载更多】 , true【可加载更多】）
                if (bean.getPageBean().getPageIndex() + 1 == bean.getPageBean().getTotalPage() || bean.getPageBean().getTotalPage() == 0) {
                    loanListAdapter.setFooterLayoutId(ResourceIds.LayoutRes.lm_item_mian_loan_market_footview);
                    refreshLayout.a(false);
                } else {
                    loanListAdapter.setFooterLayoutId(0);
                    refreshLayout.a(true);
                }

                // totalPage 0 swaps the list for the empty view, filled from the config's
                // help-loan block when one is present; its click opens the help-loan URL only when
                // that URL is non-empty.
                if (bean.getPageBean().getTotalPage() == 0) {
                    emptyDataLayout.setVisibility(View.VISIBLE);
                    loanList.setVisibility(View.GONE);
                    if (proConfig != null && proConfig.getHelpLoanConfigBO() != null) {
                        ImageLoader2.loadImage(getActivity(), proConfig.getHelpLoanConfigBO().getIcon(), noDataLogo);
                        noDataName.setText("" + proConfig.getHelpLoanConfigBO().getTitle());
                        noDataHelpLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(proConfig.getHelpLoanConfigBO().getUrl())) {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("url", proConfig.getHelpLoanConfigBO().getUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    emptyDataLayout.setVisibility(View.GONE);
                    loanList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String failureMessage) {
                // A failed page 3 with pageIndex still 3 steps back to 2, so the next load-more
                // asks for page 3 again; a failed first page, or a reset made in the meantime,
                // leaves pageIndex alone.
                if (requestedPage != firstPageIndex && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
                refreshLayout.h();
                refreshLayout.g();
            }

            @Override
            public void onError() {
                // An error is handled exactly like a failure with no message.
                onFailure(null);
            }
        });
    }

    /**
     * 产品列表展现事件曝光
     *
     * @param wealthList 产品列表
     */
    private void reportExpose(List<ProductMsgDetail> wealthList) {
        // Collects the ids of non-null products into the expose data and reports their count, such
        // as "1089100000000+贷款页+20" for 20 products, only while isVisibleToUser is true;
        // exceptions thrown while building or sending are caught.
        if (wealthList == null || wealthList.isEmpty()) {
            return;
        }
        try {
            List<String> products = new ArrayList<>();
            ProductMsgDetail wealth;
            int count = wealthList.size();
            for (int i = 0; i < count; i++) {
                wealth = wealthList.get(i);
                if (wealth != null) {
                    products.add(wealth.getId());
                }
            }
            UARecommend uaRecommend = new UARecommend();
            ExposeData expose = new ExposeData();
            expose.setProduct_list(products);
            uaRecommend.setExpose_data(expose);
            if (isVisibleToUser) {
                UACountUtil.NewCountBtn("1089100000000" + "+贷款页" + "+" + products.size(), "首页优选贷款", "过滤", uaRecommend);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty phone is sent as an empty string. Success and failure both reload the first
     * page, so products are requested whether or not the config arrives.
     */
    private void loadConfig() {
        Map<String, String> params = new HashMap<String, String>(16);
        String key = "phoneNumber";
        String phone = LoanMarketManager.getInstance().getPhone();
        if (TextUtils.isEmpty(phone)) {
            params.put(key, "");
        } else {
            params.put(key, phone);
        }
        params.put("channelCode", LoanMarketManager.getInstance().getChannelCode());
        params.put("sceneCode", "LOAN_CONFIG");
        params.put("specialAdveSceneCode", "SPECIAL_ADVE");
        params.put("bannerSceneCode", "LOAN_TAB_TOP_ADS");
        //用户所在地区
        params.put("location", LoanMarketManager.getInstance().getIncome() + "");
        HttpClient.getRequest(activity, "https://api.loanmarket.example/mfabric/cspadve/loan_tab/config.json", params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Replaced on each success; the empty view in loadProducts reads its help-loan
                // block.
                proConfig = com.alibaba.fastjson.JSONObject.parseObject(response, ProConfig.class);
                pageIndex = firstPageIndex;
                loadProducts(false);
                refreshLayout.a(true);
                // 广告图片
                final List<ProductMsgDetail> list = proConfig.getAdveMsgAssembleBOList();
                if (list == null || list.size() == 0) {
                    advViewPager.setVisibility(View.GONE);
                } else {
                    advViewPager.setVisibility(View.VISIBLE);
                    bannerAdapter = new BannerPagerAdapter(getActivity(), list);

                    advViewPager.setAdapter(bannerAdapter);
                    // The offscreen limit equals the banner count, so every banner page stays
                    // created.
                    advViewPager.setOffscreenPageLimit(list.size());

                    bannerAdapter.setOnBannerClickListener(new BannerPagerAdapter.OnBannerClickListener() {
                        @Override
                        public void onBannerClick(int position) {
                            // position indexes the same list given to the adapter; each click is
                            // counted, and only a banner with a URL is dispatched.
                            ProductMsgDetail detail = list.get(position);
                            UACountUtil.NewCountBtn("1030700000000" + "+" + detail.getMarking() + "+" + detail.getId(), "", "banner（多个）(70)");
                            if (!TextUtils.isEmpty(detail.getUrl())) {
                                WealthUtil.dispatchProduct(getActivity(), detail, 30003);
                            }
                        }
                    });
                    advViewPager.startAutoPlay();
                }

                // 入口按钮
                List<ProConfig.LexiconBOListBean> classifies = proConfig.getLexiconBOList();
                // Entry icons are hidden when the config has none and otherwise replace the
                // adapter's items.
                if (classifies == null || classifies.size() == 0) {
                    classifyList.setVisibility(View.GONE);
                } else {
                    classifyList.setVisibility(View.VISIBLE);
                    classifyAdapter.setItems(classifies);
                }
                bslendBean = proConfig.getBslendBO();
                // The help-loan entry shows only with a non-blank picture URL, which Glide loads
                // into topImage.
                if (bslendBean != null && !StringUtils.isBlank(bslendBean.getPicUrl())) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(bslendBean.getPicUrl()).into(topImage);
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
                textPicImage.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String failureMessage) {
                pageIndex = firstPageIndex;
                loadProducts(false);
            }

            @Override
            public void onError() {
                onFailure(null);
            }
        });
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The first call is skipped; later calls count enter_page when the tab is shown and
        // leave_page when it is hidden.
        if (hiddenCount <= 1) {
            hiddenCount++;
            return;
        }
        if (!hidden) {//打开页面
            UACountUtil.NewCountBtn("enter_page", "贷款TAB页", "贷款");
        } else {
            UACountUtil.NewCountBtn("leave_page", "贷款TAB页", "贷款");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 with result 12 is the city picker. A picked city is saved as JSON under
        // city_info, shown on the label, passed to setIncome and saved as city_now from the label
        // text; a null city removes city_info, and a null intent changes nothing.
        if (requestCode == 2 && resultCode == 12) {
            if (data != null) {
                city = (City) data.getSerializableExtra("city");
                UACountUtil.NewCountBtn("1020811000000", "", "点击切换地域完成(10)");
                if (city != null) {
                    String jsonStr = new Gson().toJson(city);
                    PreferenceUtils.putValue(getActivity(), "city_info", jsonStr);
                    cityText.setText(city.getName());
                    LoanMarketManager.getInstance().setIncome(city.getName());
                    PreferenceUtils.putValue(getActivity(), "city_now", cityText.getText().toString());
                } else {
                    new City();
                    PreferenceUtils.removeValue(getActivity(), "city_info");
                }
            }
        }
        // After a successful login, opens the bslend link in a web view when the link is
        // non-empty.
        if (resultCode == Activity.RESULT_OK && requestCode == loginRequestCode) {
            if (!TextUtils.isEmpty(bslendBean.getLinkUrl())) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", bslendBean.getLinkUrl());
                startActivity(intent);
            }
        }
    }
}
