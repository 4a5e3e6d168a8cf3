/*
 * Shows a loan product's detail page: an amount seek bar and a period picker that together give an
 * estimated per-period repayment, a bottom sheet listing verification items, agreement links and a
 * member compensation banner. onCreate binds views and listeners, registers with EventBus, then
 * asks ProductDetailHelper for the product detail and agreements, passing this activity as the
 * callback. The callbacks fill shared fields (productInfo, productData, requiredInfos,
 * necessaryInfos, filterItems), and later clicks read those fields. Dragging the bottom sheet past
 * half its range swaps between a horizontal list of necessary items and a vertical list of all
 * items, and animates the header views. Submitting reloads product data with a submit flag, and
 * submitOrder then opens a member page, requests the submit URL, or prompts for verification.
 */
package com.sybetro.pubmodle.newdetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.util.AppUtil;
import com.sybetro.pubmodle.Model.detail.LibProductDetailBean;
import com.sybetro.pubmodle.Model.detail.MemberMsgInfo;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.ProductModel.adapter.RecyclerItemClickListener;
import com.sybetro.pubmodle.ProductModel.adapter.RequiredInfoAdapter;
import com.sybetro.pubmodle.View.MoneyFrontTextView;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.RecommendDialog;
import com.sybetro.pubmodle.dialog.ResultListener;
import com.sybetro.pubmodle.utils.DimensUtils;
import com.sybetro.pubmodle.utils.PlatformBridge;
import com.sybetro.pubmodle.utils.ScreenUtils;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.utils.WebLauncher;
import com.google.gson.Gson;
import com.lanmevel.uamodule.util.UACountUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the AnimationHelper callback, receiving onHide and onShow. Also acts as the
 * ProductDetailHelper callback, receiving info, agreement, data and recommendation results. Every
 * field below is touched only from these callbacks and from UI listeners.
 */
public class LibProductDetailActivity extends AppCompatActivity implements AnimationHelper.AnimationCallback, ProductDetailHelper.ProductDetailCallback {
    ImageView back;
    View topTitleView;
    TextView topTitle;
    NestedScrollView nestedScrollView;
    /**
     * 底部弹出布局
     **/
    View bottomSheetView;

    /**
     * 金额
     **/
    MoneyFrontTextView amountAboveText;
    /**
     * Shown in the collapsed header, while amountAboveText sits in the upper row; the seek bar
     * listener always writes the same string to both.
     */
    MoneyFrontTextView amountText;
    /**
     * 滑动条
     **/
    SeekBar seekBar;
    /**
     * 滑动条下方的最大最小值
     **/
    TextView minText;
    /**
     * Filled once in onInfoLoaded with minAmount and maxAmount as plain integers.
     */
    TextView maxText;
    TextView submitButton;
    /**
     * 金额标题
     **/
    TextView amountTitleAbove;
    TextView amountTitle;
    TextView amountUnit;
    TextView amountUnitAbove;

    /**
     * 还款
     **/
    TextView monthPayAbove;
    /**
     * Gets the same text as monthPayAbove from refreshMonthPay.
     */
    TextView monthPay;

    /**
     * 期限
     **/
    ImageView periodImage;
    TextView periodTitleAbove;
    TextView periodTitle;
    TextView periodValue;
    /**
     * Holds only the number of the selected period, while periodValue holds the number followed by
     * periodUnit.
     */
    MoneyFrontTextView periodEndText;
    TextView periodEndUnit;
    /**
     * 期限选择
     **/
    View periodChoseView;
    /**
     * Lives inside periodChoseView, which is inflated without a parent, so it is only shown as the
     * content of the period dialog.
     */
    SSDWheelView monthWheel;
    /**
     * 条件
     **/
    TextView conditionTitle;
    TextView conditionText;

    TextView rzTitle;
    /**
     * Created lazily on the first showFilterDialog call and reused afterwards, so its message and
     * items come from that first call.
     */
    private RecommendDialog filterDialog;

    /**
     * Drives the verification list sheet; its slide callback decides which list is shown.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * True while the sheet is collapsed and the list holds only necessary items; it selects which
     * list item clicks index into and what rzTitle or submit does with the sheet.
     */
    private boolean showNecessaryOnly = true;

    private RequiredInfoAdapter adapter;
    /**
     * Lets the global layout listener size the bottom sheet only on its first pass.
     */
    private boolean firstLayout = true;

    ImageView arrowImage;
    LinearLayout seekbarBottomLayout;
    /**
     * Derived from the slide offset (above 0.5 gives 1); compared with lastSheetState so the
     * expand and collapse animations run once per crossing, not on every slide event.
     */
    private int sheetState;//0折叠 1展开
    private int lastSheetState;//0折叠 1展开

    private int amount;//金额
    private int maxAmount;
    private int minAmount;
    /**
     * Amount change per seek bar notch, picked from maxAmount in onInfoLoaded.
     */
    private int amountStep = 1;
    /**
     * Amount at progress 0, before clamping to minAmount; set as maxAmount minus amountMultiplier
     * steps.
     */
    private int amountBase;
    /**
     * Number of steps between amountBase and maxAmount, found by the loop in onInfoLoaded.
     */
    private int amountMultiplier = 1;
    private int selectedPeriod = 0;
    /**
     * Index last reported by the month wheel; the dialog's positive button reads it, so with no
     * wheel movement it stays at 0 and picks the first period.
     */
    private int selectedPeriodIndex;
    private String periodUnit = "";
    private String productCode;
    /**
     * getRate() divided by 100, so a rate of 1.5 is stored as 0.015 for refreshMonthPay.
     */
    private double interestRate;
    /**
     * Set only by updateMemberState, true when the member status equals "NORMAL".
     */
    private boolean isMember;

    View linearLayoutLine;
    View viewLine;
    View periodAboveLayout;
    View periodLayout;
    View monthPayLineAbove;
    View periodAboveRoot;

    /**
     * 协议
     **/
    LinearLayout agreementLayout;
    LinearLayout compensateLayout;
    TextView agreementTitle;
    TextView baseInfoText;
    RecyclerView recyclerView;
    TextView vipDesc;
    TextView vipDesc2;
    /**
     * Used for agreements, product data, the submit URL and tracking; appProductId is used only
     * for the initial detail request and one tracking event.
     */
    private String libProductId = "";
    private String appProductId;
    private List<ProductDetailInfo> filterItems;
    private AnimationHelper animationHelper;
    private ProductDetailHelper presenter;
    private Context context;
    private LibProductDetailBean.DataBean productData;
    /**
     * Becomes true in onAgreementLoaded; until then onResume does not reload product data.
     */
    private boolean dataLoaded;
    //必填认证条目
    private List<LibProductDetailBean.DataBean.RequiredInfosBean> necessaryInfos = new ArrayList<>();
    //全部认证条目
    private List<LibProductDetailBean.DataBean.RequiredInfosBean> requiredInfos;
    /**
     * Set by onInfoLoaded; submit, item clicks, the period dialog and the member banner all return
     * early or refuse while it is null.
     */
    private ProductDetailInfo productInfo;

    private int themeColor;
    private PubManager appConfig;

    private AppUtil appUtil;

    //********************************************************生命周期***************************************************//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the right-in/left-out entry transition; playExitAnimation uses the mirrored pair
        // when leaving.
        super.onCreate(savedInstanceState);
        overridePendingTransition(ResourceIds.Anim.ssd_page_right_in, ResourceIds.Anim.ssd_page_left_out);
        setContentView(ResourceIds.LayoutRes.ssd_activity_lib_productdetail);

        appUtil = AppUtil.get(this);
        // Paired with appUtil.release() in onDestroy.
        appUtil.init();

        periodChoseView = LayoutInflater.from(this).inflate(ResourceIds.LayoutRes.lib_detatil_period_chose_view, null);
        monthWheel = (SSDWheelView) periodChoseView.findViewById(ResourceIds.IdRes.month_wheel);

        bottomSheetView = findViewById(ResourceIds.IdRes.bottomSheetLayout);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        minText = (TextView) findViewById(ResourceIds.IdRes.tv_min);
        maxText = (TextView) findViewById(ResourceIds.IdRes.tv_max);
        submitButton = (TextView) findViewById(ResourceIds.IdRes.tv_submit);
        amountTitle = (TextView) findViewById(ResourceIds.IdRes.tv_amount_title);
        amountTitleAbove = (TextView) findViewById(ResourceIds.IdRes.tv_amount_title_above);
        amountAboveText = (MoneyFrontTextView) findViewById(ResourceIds.IdRes.tv_amount_above);
        amountText = (MoneyFrontTextView) findViewById(ResourceIds.IdRes.tv_amount_e);
        amountUnit = (TextView) findViewById(ResourceIds.IdRes.tv_amount_unit);
        amountUnitAbove = (TextView) findViewById(ResourceIds.IdRes.tv_amount_unit_a);
        monthPayAbove = (TextView) findViewById(ResourceIds.IdRes.tv_month_pay_above);
        monthPay = (TextView) findViewById(ResourceIds.IdRes.tv_month_pay);
        periodTitleAbove = (TextView) findViewById(ResourceIds.IdRes.tv_period_title_above);
        periodTitle = (TextView) findViewById(ResourceIds.IdRes.tv_period_title);
        periodValue = (TextView) findViewById(ResourceIds.IdRes.tv_period_value);
        seekBar = (SeekBar) findViewById(ResourceIds.IdRes.seekbar);

        linearLayoutLine = findViewById(ResourceIds.IdRes.linearLayout_line);
        viewLine = findViewById(ResourceIds.IdRes.view_line);
        seekbarBottomLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_seekbar_bottom);
        arrowImage = (ImageView) findViewById(ResourceIds.IdRes.iv_arrow);
        monthPayLineAbove = findViewById(ResourceIds.IdRes.view_month_pay_line_above);

        periodImage = (ImageView) findViewById(ResourceIds.IdRes.iv_period_img);
        periodAboveRoot = findViewById(ResourceIds.IdRes.ll_period_above_root);
        recyclerView = (RecyclerView) findViewById(ResourceIds.IdRes.rv);
        nestedScrollView = (NestedScrollView) findViewById(ResourceIds.IdRes.nestedScrollView);
        topTitleView = findViewById(ResourceIds.IdRes.top_title_view);
        topTitle = (TextView) findViewById(ResourceIds.IdRes.tv_top_title);
        back = (ImageView) findViewById(ResourceIds.IdRes.back);
        periodAboveLayout = findViewById(ResourceIds.IdRes.ll_period_above);
        periodLayout = findViewById(ResourceIds.IdRes.ll_period);
        periodEndText = (MoneyFrontTextView) findViewById(ResourceIds.IdRes.tv_periodvalue_end);
        periodEndUnit = (TextView) findViewById(ResourceIds.IdRes.tv_periodvalue_end_unit);
        conditionTitle = (TextView) findViewById(ResourceIds.IdRes.tv_condition_title);
        baseInfoText = (TextView) findViewById(ResourceIds.IdRes.tv_base_info);
        agreementLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_agreement);
        compensateLayout = (LinearLayout) findViewById(ResourceIds.IdRes.ll_compensate);
        agreementTitle = (TextView) findViewById(ResourceIds.IdRes.tv_agreement_title);
        conditionText = (TextView) findViewById(ResourceIds.IdRes.tv_condition);
        rzTitle = (TextView) findViewById(ResourceIds.IdRes.tv_rz_title);
        vipDesc = (TextView) findViewById(ResourceIds.IdRes.tv_vip_desc);
        vipDesc2 = (TextView) findViewById(ResourceIds.IdRes.tv_vip_desc2);
        context = this;

        // Both ids come from intent extras; a missing extra leaves the field null.
        libProductId = getIntent().getStringExtra("LIB_PRODUCTID_KEY");

        appConfig = PubManager.getInstance();

        presenter = new ProductDetailHelper();

        // The theme colour string from PubManager tints the seek bar, the period icon, the submit
        // button and the agreement links.
        themeColor = Color.parseColor(appConfig.getThemeColor());
        //还款计划滑动条
        presenter.tintSeekBar(seekBar, themeColor);
        //图片背景
        presenter.setOvalBackground(periodImage, themeColor);
        //按钮背景
        presenter.setTextViewBackground(submitButton, themeColor);
        //滑动时改变导航栏
        presenter.bindScrollTint(nestedScrollView, topTitleView);

        // Listeners are bound before any data request, so clicks that arrive before the callbacks
        // hit the null checks on productInfo and productData.
        bindListeners();

        // Registered before the loads start so that refresh can receive member updates while the
        // page is open; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        appProductId = getIntent().getStringExtra("APP_PRODUCTID_KEY");

        // 页面初始化
        presenter.loadProductDetail(appProductId, LibProductDetailActivity.this, LibProductDetailActivity.this);

        //加载协议
        presenter.loadAgreement(libProductId, LibProductDetailActivity.this, LibProductDetailActivity.this);

    }

    /**
     * 提交申请
     */
    private void submitOrder() {
        // productData is set only by onDataLoaded and productInfo only by onInfoLoaded, so
        // submission is refused until both have arrived.
        if (productData == null || productInfo == null) {
            // productData is set only by onDataLoaded and productInfo only by onInfoLoaded, so
            // submission is refused until both have arrived.
            ToastUtils.showToast(context, "数据异常");
            return;
        }

        // A non-member on a flagged product, with the memberOpenDialog lookup (default 0)
        // returning 1, is sent to the platform page with productInfo serialised to JSON instead of
        // submitting. If getUserInfo returns null, nothing happens.
        if (!isMember && productInfo.isFlagged()
                && cn.evrorio.analysis.b_2.a("memberOpenDialog", 0) == 1) {

            PlatformBridge platformBridge = appConfig.getUserInfo();

            if (platformBridge != null) {
                String members = new Gson().toJson(productInfo);
                platformBridge.openPage(LibProductDetailActivity.this, members);
            }

        } else {
            // When the order cannot be submitted yet, the toast is followed by expanding the sheet
            // only if it is collapsed. The recommendation dialog is shown only when isFilterStatus
            // is false.
            if (productData.isCanSubmitOrder()) {
                presenter.loadSubmitUrl(libProductId, LibProductDetailActivity.this);
            } else {
                ToastUtils.showToast(context, "请先完成认证");
                if (showNecessaryOnly) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (!productData.isFilterStatus()) {
                    showFilterDialog();
                }
            }
        }
    }


    private void bindListeners() {
        //下单
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click with libProductId appended, then reloads product data with the
                // last argument true. onDataLoaded with requireSubmit true is what calls
                // submitOrder.
                UACountUtil.NewCountBtn("1030505252000+" + libProductId, "贷款详情页", "立即申请");
                presenter.loadProductData(libProductId, LibProductDetailActivity.this, LibProductDetailActivity.this, true);
            }
        });
        //跳转到各个认证页面
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position is mapped into whichever list showNecessaryOnly says is
                // displayed. Positions that are negative or past that list's end are ignored.
                int position = vh.getLayoutPosition();
                if (position < 0) {
                    return;
                }
                LibProductDetailBean.DataBean.RequiredInfosBean requiredInfos;
                if (showNecessaryOnly) {
                    if (position < necessaryInfos.size()) {
                        requiredInfos = necessaryInfos.get(position);
                    } else {
                        return;
                    }
                } else {
                    if (position < LibProductDetailActivity.this.requiredInfos.size()) {
                        requiredInfos = LibProductDetailActivity.this.requiredInfos.get(position);
                    } else {
                        return;
                    }
                }
                if (requiredInfos == null || productInfo == null) {
                    return;
                }
                // The state label is read from the view holder's text only for tracking; with
                // another holder type it stays empty.
                String state = "";
                if (vh instanceof RequiredInfoAdapter.RequiredInfoViewHolder) {
                    RequiredInfoAdapter.RequiredInfoViewHolder requiredInfoViewHolder = (RequiredInfoAdapter.RequiredInfoViewHolder) vh;
                    state = requiredInfoViewHolder.stateView.getText().toString();
                }
                // The same member gate as submitOrder: qualifying non-members go to the member
                // page instead of the item link.
                if (!isMember && productInfo.isFlagged()
                        && cn.evrorio.analysis.b_2.a("memberOpenDialog", 0) == 1) {

                    PlatformBridge platformBridge = appConfig.getUserInfo();

                    if (platformBridge != null) {
                        String member = new Gson().toJson(productInfo);
                        platformBridge.openPage(LibProductDetailActivity.this, member);
                    }

                } else {

                    UACountUtil.NewCountBtn("1030505200000+" + requiredInfos.getTitle() + "+" + state + "+" + libProductId, "贷款详情页", "认证项");

                    // Until isHasAuth is true, only the item whose infoKey is "authentication" can
                    // be opened; any other item shows a toast instead.
                    if (!productData.isHasAuth() && !"authentication".equals(requiredInfos.getInfoKey())) {
                        ToastUtils.showToast(context, "请您先完成实名认证");
                    } else {
                        WebLauncher.launchWithTitle(LibProductDetailActivity.this, requiredInfos.getTitle(), requiredInfos.getLink());
                    }

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
        //第一次布局时根据箭头位置设置底部布局高度
        arrowImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once after the first layout pass. The sheet height becomes the screen
                // height minus the arrow's bottom edge minus 54 dp converted by dipToPx. For
                // example, screen 1920, arrow top 900, arrow height 48 and 54 dp at 162 px give
                // 1920 - 900 - 48 - 162 = 810 px.
                if (firstLayout) {
                    int[] pos = new int[2];
                    arrowImage.getLocationOnScreen(pos);
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
                    int remainHeight = (int) AnimationHelper.dipToPx(context, 54f);
                    params.height = ScreenUtils.getScreenHeight(context) -
                            pos[1] -
                            arrowImage.getHeight() - remainHeight;
                    bottomSheetView.setLayoutParams(params);
                    firstLayout = false;
                }
            }
        });
        //向下滑动时关闭列表动画
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the list scrolled toward its end; the adapter's item animation
                // is turned off then and stays off until a new adapter is built.
                if (dy > 0 && adapter != null) {
                    adapter.setAnimationEnabled(false);
                }
            }
        });
        /**
         * 收起底部布局
         */
        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.NewCountBtn("1030505252200", "贷款详情页", "下拉进行试算");
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        rzTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sheet: in necessary-only mode (collapsed) it expands, otherwise it
                // collapses.
                if (showNecessaryOnly) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playExitAnimation();
                finish();
            }
        });
        periodAboveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog opens without period items, so items.get below always has a non-empty
                // list.
                if (productInfo == null || productInfo.getItems() == null || productInfo.getItems().isEmpty()) {
                    return;
                }
                final List<ProductDetailInfo.ProductItem> items = productInfo.getItems();
                DialogHelper.getInstance().showCustomViewDialog(LibProductDetailActivity.this, periodChoseView, "确定", "取消", new ResultListener() {
                    @Override
                    public void onPositive(Object o) {
                        // Reads the index stored by the wheel listener, parses that item's text as
                        // the period, and updates both period labels and the repayment estimate.
                        ProductDetailInfo.ProductItem item = items.get(selectedPeriodIndex);
                        if (item != null) {
                            selectedPeriod = Integer.valueOf(item.getText());
                            periodValue.setText(selectedPeriod + periodUnit);
                            periodEndText.setText("" + selectedPeriod);
                            refreshMonthPay();
                        }

                    }

                    @Override
                    public void onNegative(Object o) {

                    }
                });
            }
        });
        monthWheel.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int selectedIndex, String item) {
                selectedPeriodIndex = selectedIndex;
            }
        });
        //底部视图滑动回调
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Crossing the 0.5 offset in either direction triggers the swap once. Expanding
                // animates the header, shows all items vertically, clears showNecessaryOnly and
                // scrolls the page to the top. Collapsing reverses the animation and shows only
                // necessary items horizontally.
                if (slideOffset > 0.5) {
                    sheetState = 1;
                } else {
                    sheetState = 0;
                }
                if (sheetState != lastSheetState) {
                    if (sheetState == 1) {
                        //展开
                        showExpandAnimations();
                        showVerticalList();
                        showNecessaryOnly = false;
                        nestedScrollView.scrollTo(0, 0);
                    } else {
                        //收缩
                        showCollapseAnimations();
                        showHorizontalList();
                    }
                    lastSheetState = sheetState;
                }

                // showNecessaryOnly goes back to true only when the sheet is fully collapsed at
                // offset 0, not when it merely drops below half.
                if (slideOffset == 0) {//收缩
                    if (!showNecessaryOnly) {
                        showNecessaryOnly = true;
                    }
                }
            }
        });
        //金额滑动条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                // Progress is scaled by amountMultiplier/100 and rounded to a whole step count,
                // then clamped to min..max. With min 1000, max 5000, step 500, multiplier 9 and
                // base 500, progress 50 gives round(4.5)=5, so 5*500+500 = 3000. Progress 0 gives
                // 500, which is clamped to 1000.
                double v = progress * amountMultiplier;
                v = v / 100d;
                long result = Math.round(v) * amountStep + amountBase;
                amount = (int) result;
                if (amount < minAmount) {
                    amount = minAmount;
                } else if (amount > maxAmount) {
                    amount = maxAmount;
                }
                String amountStr = String.valueOf(amount);
                amountAboveText.setText(amountStr);
                amountText.setText(amountStr);
                refreshMonthPay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Delivered on the main thread by EventBus, so views can be updated directly; member changes
     * posted elsewhere refresh the banner and title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MemberMsgInfo member) {
        updateMemberState(member);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes verification state each time the page returns to the foreground once the first
        // load has finished, with no submit request.
        if (dataLoaded) {
            presenter.loadProductData(libProductId, LibProductDetailActivity.this, LibProductDetailActivity.this, false);
        }
    }

    /**
     * 页面初始化
     */
    @Override
    public void onInfoLoaded(ProductDetailInfo productInfo) {

        // A null result leaves every field unchanged.
        if (productInfo == null) {
            return;
        }
        this.productInfo = productInfo;

        // Member state is applied right after productInfo is set, because updateMemberState
        // returns early while productInfo is null.
        if (appConfig != null) {
            MemberMsgInfo memberMsgInfo = appConfig.getMemberInfo();
            updateMemberState(memberMsgInfo);
        }

        productCode = this.productInfo.getDescription();
        interestRate = this.productInfo.getRate() / 100d;
        //初始化金额
        minAmount = this.productInfo.getCount();
        maxAmount = this.productInfo.getId();
        amount = maxAmount;

        String amountS = String.valueOf(amount);
        String maxAmountStr = String.valueOf(maxAmount);
        String minAmountStr = String.valueOf(minAmount);

        amountAboveText.setText(amountS);
        amountText.setText(amountS);
        maxText.setText(maxAmountStr);
        minText.setText(minAmountStr);

        //计算滑块级数
        if (maxAmount <= 2000) {
            amountStep = 100;
        } else if (maxAmount <= 20000) {
            amountStep = 500;
        } else if (maxAmount <= 50000) {
            amountStep = 1000;
        } else if (maxAmount <= 100000) {
            amountStep = 5000;
        } else if (maxAmount <= 500000) {
            amountStep = 10000;
        } else {
            amountStep = 50000;
        }
        //计算底数
        int count;
        // Increases amountMultiplier until maxAmount minus that many steps drops below minAmount;
        // the value that first falls below becomes amountBase. With max 5000, min 1000 and step
        // 500, multiplier 8 gives 1000 (not below), multiplier 9 gives 500, so base is 500 and
        // multiplier is 9.
        while (true) {
            count = maxAmount - (amountStep * amountMultiplier);
            //遍历找到底数
            if (count < minAmount) {
                break;
            }
            amountMultiplier++;
        }
        amountBase = count;


        //可选期限
        List<String> periodList = new ArrayList<>();
        ProductDetailInfo.ProductItem productItem;
        List<ProductDetailInfo.ProductItem> productItems = this.productInfo.getItems();
        if (productItems != null) {
            // Each item's text becomes a wheel entry, and the first one is parsed as the default
            // period.
            for (int i = 0; i < productItems.size(); i++) {
                productItem = productItems.get(i);
                periodList.add(String.valueOf(productItem.getText()));
                if (i == 0) {
                    selectedPeriod = Integer.valueOf(productItem.getText());
                }
            }
            monthWheel.setWheelItemList(periodList);
            monthWheel.setTextSizes(18, 20);
            // getCode() supplies the unit suffix shown after the period and on the wheel label;
            // refreshMonthPay checks it for 月.
            periodUnit = this.productInfo.getCode();
            monthWheel.setLabel(periodUnit, Color.BLACK, 25, 70);
            String defaultPeriodStr = String.valueOf(selectedPeriod);
            periodValue.setText(defaultPeriodStr + periodUnit);
            periodEndText.setText(defaultPeriodStr);
            periodEndUnit.setText(periodUnit);
        }

        //借款条件
        if (this.productInfo.getLabels() != null && !this.productInfo.getLabels().isEmpty()) {
            StringBuffer sb = new StringBuffer();
            String label;
            int n = this.productInfo.getLabels().size();
            for (int i = 0; i < n; i++) {
                label = this.productInfo.getLabels().get(i) == null ? "" : this.productInfo.getLabels().get(i);
                sb.append(i + 1).append(". ").append(label);
                if (i != n - 1) {
                    sb.append("\n");
                }
            }
            conditionText.setText(sb.toString());
        } else {
            conditionText.setVisibility(View.GONE);
            conditionTitle.setVisibility(View.GONE);
        }

        //试算
        StringBuffer buffer = new StringBuffer();

        // Two fixed lines: the getTag() label with the rate as a percentage, then getType() as the
        // fastest payout time in hours.
        buffer.append("1").append(". ");
        buffer.append("参考").append(this.productInfo.getTag()).append(": ").append(this.productInfo.getRate()).append("%").append("\n");
        buffer.append("2").append(". ");
        buffer.append("最快放款时间").append(": ").append(this.productInfo.getType()).append("小时");

        baseInfoText.setText(buffer.toString());

        // Computed last, because it needs interestRate, amount, selectedPeriod and periodUnit from
        // the steps above.
        refreshMonthPay();
    }

    private void updateMemberState(MemberMsgInfo memberMsgInfo) {
        if (memberMsgInfo == null || productInfo == null) {
            return;
        }
        // Any status other than "NORMAL", including null, counts as non-member.
        if ("NORMAL".equals(memberMsgInfo.getStatus())) {
            isMember = true;
        } else {
            isMember = false;
        }
        // For enabled products, the banner text, button label and target URL depend on membership.
        // The click listener is replaced on each call, so it always uses the latest values.
        if (productInfo.isEnabled()) {
            String desc;
            String button;
            String url;
            if (isMember) {
                desc = memberMsgInfo.getMemberCompensateTip();
                button = "查看规则";
                url = memberMsgInfo.getMemberUrl();
            } else {
                desc = memberMsgInfo.getCompensateTip();
                button = "马上开通";
                url = memberMsgInfo.getBuyUrl();
            }

            vipDesc.setText(desc);
            vipDesc2.setText(button);
            compensateLayout.setVisibility(View.VISIBLE);

            compensateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UACountUtil.NewCountBtn("1030505211000+" + productCode + "+" + libProductId + "+" + button, "API产品详情页", "拒就赔点击");
                    WebLauncher.launchWithTitle(LibProductDetailActivity.this, "", url);
                }
            });
        }
        // Flagged products are titled as member products for non-members; everyone else sees
        // getProductOriented().
        if (productInfo.isFlagged() && !isMember) {
            topTitle.setText("会员产品");
        } else {
            topTitle.setText(productInfo.getProductOriented());
        }

    }

    /**
     * 加载协议，并刷新认证项
     */
    @Override
    public void onAgreementLoaded(List<LibProductDetailBean.DataBean.AgreementBean> o) {
        // Marks the first load as done so that onResume reloads too, and requests product data
        // without submitting.
        dataLoaded = true;
        presenter.loadProductData(libProductId, LibProductDetailActivity.this, LibProductDetailActivity.this, false);

        //制作协议文字
        int margin = DimensUtils.dpToPx(8.0F, getResources());
        // Adds one themed, clickable TextView per non-null agreement, titled in book-title
        // brackets with 8 dp bottom padding. A click opens the agreement content with its title. A
        // null list keeps the section hidden.
        if (o != null) {
            for (int i = 0; i < o.size(); i++) {
                final LibProductDetailBean.DataBean.AgreementBean ab = o.get(i);
                if (ab == null) {
                    continue;
                }
                TextView textView = new TextView(context);
                textView.setText("《" + ab.getTitle() + "》");
                textView.setTextColor(themeColor);
                textView.setPadding(0, 0, 0, margin);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebLauncher.launchWithTitle(context, ab.getTitle(), ab.getContent());
                    }
                });
                agreementLayout.addView(textView);
            }
            agreementTitle.setVisibility(View.VISIBLE);
            agreementLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDataLoaded(LibProductDetailBean.DataBean data, boolean requireSubmit) {
        // Data without a required-info list is ignored, so productData keeps its previous value.
        if (data == null || data.getRequiredInfos() == null) {
            return;
        }
        this.productData = data;
        requiredInfos = productData.getRequiredInfos();

        // Auth status is reported only once productInfo is also known, because the report uses its
        // link and title.
        if (productInfo != null) {
            presenter.reportAuthStatus(this, productData.isCanSubmitOrder(), productInfo.getLink(), productInfo.getTitle());
        }

        //认证项数据
        LibProductDetailBean.DataBean.RequiredInfosBean info;
        List<LibProductDetailBean.DataBean.RequiredInfosBean> temp = new ArrayList<>();
        // Rebuilds necessaryInfos from scratch on each load, keeping only items with isNecessary
        // true, in their original order.
        for (int i = 0, n = requiredInfos.size(); i < n; i++) {
            info = requiredInfos.get(i);
            if (info.isNecessary()) {
                temp.add(info);
            }
        }
        necessaryInfos = temp;
        //更新认证项界面
        if (adapter == null) {
            adapter = new RequiredInfoAdapter(getApplication(), 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
        if (showNecessaryOnly) {
            adapter.setData(necessaryInfos);
        } else {
            adapter.setData(requiredInfos);
        }
        adapter.setAnimationEnabled(false);
        adapter.notifyDataSetChanged();
        // Only a load started by the submit button continues into submitOrder. Other loads fetch
        // recommendations when isFilterStatus is false.
        if (requireSubmit) {
            submitOrder();
        } else {
            if (!productData.isFilterStatus()) {
                presenter.loadRecommendLoans(LibProductDetailActivity.this, LibProductDetailActivity.this);
            }
        }
    }

    private void showFilterDialog() {
        // Skipped while the activity is finishing, because the dialog needs a live window; it is
        // also skipped until recommendations exist.
        if (isFinishing()) {
            return;
        }

        if (filterItems == null || filterItems.isEmpty()) {
            return;
        }

        if (filterDialog == null) {
            filterDialog = new RecommendDialog(this, ResourceIds.Style.NoBackGroundDialog, productData.getFilterMessage(), filterItems);
            filterDialog.setListener(new RecommendDialog.RecommendListener() {
                @Override
                public void onProductClick(ProductDetailInfo item) {
                    // Opens the chosen recommendation through the platform bridge as JSON, and
                    // does nothing if getUserInfo returns null.
                    UACountUtil.NewCountBtn("1030505211200+" + item.getDescription() + "+" + item.getLink(), "API产品详情页", "产品申请");

                    PlatformBridge platformBridge = appConfig.getUserInfo();

                    if (platformBridge != null) {
                        String items = new Gson().toJson(item);
                        platformBridge.openUrl(LibProductDetailActivity.this, items);
                    }

                }

                @Override
                public void onClose() {
                    filterDialog.dismiss();
                }
            });
        }
        // The tracking event and show happen only when the dialog is not already visible, so
        // repeated calls do not stack it.
        if (!filterDialog.isShowing()) {
            UACountUtil.NewCountBtn("1030505211100+" + productCode + "+" + appProductId, "API产品详情页", "API产品详情弹窗");
            filterDialog.show();
        }
    }

    @Override
    public void onRecommendLoaded(List<ProductDetailInfo> items) {
        filterItems = items;
        // Stores the list, then shows the dialog 800 ms later through a Handler on the calling
        // thread's looper.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                showFilterDialog();
            }
        }, 800);
    }

    private void refreshMonthPay() {
        double monPay;
        // A unit containing 月 is treated as monthly: interest plus principal divided by periods.
        // For example, rate 0.015, amount 3000 and 6 periods give 45 + 500 = 545.00. Other units
        // charge interest for every period on top of the full amount: 0.015*3000*14 + 3000 =
        // 3630.00.
        if (periodUnit.contains("月")) {
            monPay = (interestRate * amount + (float) amount / selectedPeriod);
        } else {
            monPay = (interestRate * amount * selectedPeriod + amount);
        }
        String pay = new DecimalFormat("0.00").format(monPay);
        String text = "预计每期还款：" + pay + "元";
        monthPay.setText(text);
        monthPayAbove.setText(text);
    }

    private void showVerticalList() {
        // Builds a fresh vertical adapter (mode 1) holding all items; data is set only once
        // productData exists.
        adapter = new RequiredInfoAdapter(getApplication(), 1);
        if (productData != null) {
            adapter.setData(requiredInfos);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnabled(true);
    }

    private void showHorizontalList() {
        // Builds a fresh horizontal adapter (mode 0) holding only necessary items; it mirrors
        // showVerticalList.
        adapter = new RequiredInfoAdapter(getApplication(), 0);
        if (productData != null) {
            adapter.setData(necessaryInfos);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnabled(true);
    }

    private void showExpandAnimations() {
        // The helper is created on first use and reused, with this activity registered as the
        // listener for onHide and onShow.
        if (animationHelper == null) {
            animationHelper = AnimationHelper.getInstance(getApplicationContext());
            animationHelper.setListener(this);
        }
        final AnimationSet topTitlesAS = animationHelper.createTranslateAnimation(amountTitle, amountTitleAbove, false);
        final AnimationSet amountAS = animationHelper.createZoomMoveAnimation(amountText, amountAboveText, false);
        final Animation unitA = animationHelper.createOffsetAnimation(amountUnit, amountUnitAbove, false);
        final AnimationSet monthPayAS = animationHelper.createSlideAnimation(monthPay, monthPayAbove, false);
        final AnimationSet arrowAS = animationHelper.createSlideAlphaAnimation(arrowImage, false);
        final Animation fadeOutA = animationHelper.createFadeOutAnimation();
        final Animation fadeInA = animationHelper.createFadeInAnimation();

        // On expand, the lower period row fades in, and the upper period row, seek bar, its
        // min/max row and the separator lines fade out. The title, amount, unit, monthly-pay and
        // arrow animations move between their lower and upper positions.
        animationHelper.startAnimationForViews(fadeInA, false, periodTitle, periodLayout, viewLine);

        animationHelper.startAnimationForViews(fadeOutA, false,
                periodTitleAbove, periodAboveLayout,
                seekBar, seekbarBottomLayout,
                monthPayLineAbove, linearLayoutLine);


        animationHelper.restartAnimation(amountTitleAbove, topTitlesAS, false);
        animationHelper.restartAnimationWithReset(amountAboveText, amountAS, false);
        animationHelper.restartAnimationOnce(amountUnitAbove, unitA, false);
        animationHelper.startAnimationSimple(arrowImage, arrowAS, false);
        animationHelper.startAnimationWithListener(monthPayAbove, monthPayAS, false);
    }

    private void showCollapseAnimations() {
        if (animationHelper == null) {
            animationHelper = AnimationHelper.getInstance(getApplicationContext());
            animationHelper.setListener(this);
        }

        AnimationSet topTitlesAS = animationHelper.createTranslateAnimation(amountTitle, amountTitleAbove, true);
        AnimationSet amountAS = animationHelper.createZoomMoveAnimation(amountText, amountAboveText, true);
        Animation unitA = animationHelper.createOffsetAnimation(amountUnit, amountUnitAbove, true);
        AnimationSet monthPayAS = animationHelper.createSlideAnimation(monthPay, monthPayAbove, true);
        AnimationSet arrowAS = animationHelper.createSlideAlphaAnimation(arrowImage, true);
        Animation fadeOutA = animationHelper.createFadeOutAnimation();
        Animation fadeInA = animationHelper.createFadeInAnimation();

        // Collapse mirrors showExpandAnimations with true as the direction flag, and also fades
        // the period icon back in.
        animationHelper.startAnimationForViews(fadeInA, true,
                periodTitleAbove, periodAboveLayout,
                seekBar, periodImage, seekbarBottomLayout,
                monthPayLineAbove, linearLayoutLine);

        animationHelper.startAnimationForViews(fadeOutA, true, periodTitle, periodLayout, viewLine);

        animationHelper.restartAnimation(amountTitleAbove, topTitlesAS, true);
        animationHelper.restartAnimationWithReset(amountAboveText, amountAS, true);
        animationHelper.restartAnimationOnce(amountUnitAbove, unitA, true);
        animationHelper.startAnimationSimple(arrowImage, arrowAS, true);
        animationHelper.startAnimationWithListener(monthPayAbove, monthPayAS, true);

    }

    @Override
    public void onHide() {
        // Disables the period picker, the seek bar and presenter scrolling; onShow enables the
        // same three again.
        periodAboveLayout.setEnabled(false);
        seekBar.setEnabled(false);
        presenter.setScrollEnabled(false);
    }

    @Override
    public void onShow() {
        periodAboveLayout.setEnabled(true);
        seekBar.setEnabled(true);
        presenter.setScrollEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appUtil != null) {
            appUtil.release();
        }
        // Matches the register call in onCreate, so no further events reach refresh after
        // destruction.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 返回动画
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that the exit transition is set before finish, and the default
        // handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            playExitAnimation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void playExitAnimation() {
        // Uses the left-in/right-out pair, the mirror of the entry transition set in onCreate.
        overridePendingTransition(ResourceIds.Anim.ssd_page_left_in, ResourceIds.Anim.ssd_page_right_out);
    }

}
