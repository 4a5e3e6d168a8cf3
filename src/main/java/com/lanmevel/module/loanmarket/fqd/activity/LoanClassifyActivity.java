/*
 * Shows one loan category screen. initData reads title, lexiconId, channelCode and sceneCode from
 * the launching Intent, and each onResume with all four non-empty logs an enter event and requests
 * the category list. The JSON reply is parsed into classifyBean, which bindClassifyData and
 * bindBannerData turn into a banner carousel, an optional bind-info image that grows in over 500
 * ms, and a product list. A tap on a banner or list item stores that product in selectedProduct,
 * logs it and passes it to WealthUtil.dispatchProduct with requestCodeA. A RESULT_OK for that code
 * dispatches the same product again with code 0.
 */
package com.lanmevel.module.loanmarket.fqd.activity;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.fqd.activity.base.BaseActivity2;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.WealthUtil;
import com.lanmevel.module.loanmarket.fqd.adapter.ProductListAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.LoanClassifyBean;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.fqd.util.ImageLoader2;
import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;
import com.lanmevel.module.loanmarket.quickloan.view.AutoHeightListview;
import com.lanmevel.uamodule.bean.output.UARecommend;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类列表
 */
public class LoanClassifyActivity extends BaseActivity2 {
    /**
     * requestCodeA tags every product dispatch made from this screen, so onActivityResult can
     * recognise the return.
     */
    private final int requestCodeA = 30004;
    private final int requestCodeB = 30006;
    private final int requestCodeC = 30007;
    private final int requestCodeD = 30008;
    private final int requestCodeE = 30009;
    private final int requestCodeF = 30010;
    TextView backView;
    TextView centerView;
    Banner banner;
    ImageView bindInfoIcon;
    AutoHeightListview classifyListView;
    RelativeLayout bindInfoLayout;
    private Activity activity2 = null;
    private Context context = null;
    private LoanClassifyBean classifyBean = null;
    private ProductListAdapter adapter = null;
    /**
     * This is the last product tapped in either the banner or the list. It is kept so
     * onActivityResult can dispatch it again.
     */
    private ProductMsgDetail selectedProduct = null;
    private String title = "";
    private String lexiconId = ""; // 分类id
    private String channelCode = ""; // 产品大类code
    private String sceneCode = ""; // 场景
    /**
     * Holds the layout's natural height, measured before it is shrunk. The interpolator scales
     * this value as the full target height.
     */
    private int bindInfoHeight = 0; // 绑定指定数据view的高度

    @Override
    public int getLayoutId() {
        return ResourceIds.layout.lm_activity_loan_classify;
    }

    @Override
    public void initData() {
        // The view fields stay null until initViews runs, so it must come before
        // centerView.setText. BaseActivity2.onCreate calls initData after setContentView, so
        // findViewById can find the views here.
        initViews();
        activity2 = this;
        context = this;
        if (getIntent() != null) {
            // getStringExtra returns null for an absent extra. TextUtils.isEmpty in onResume
            // treats null as empty, so a missing extra stops the request.
            title = getIntent().getStringExtra("title");
            lexiconId = getIntent().getStringExtra("lexiconId");
            channelCode = getIntent().getStringExtra("channelCode");
            sceneCode = getIntent().getStringExtra("sceneCode");
        }
        centerView.setText(title);
    }

    @Override
    public void initExtras() {

    }

    private void initViews() {
        backView = findViewById(ResourceIds.id.back);
        centerView = findViewById(ResourceIds.id.center);
        classifyListView = findViewById(ResourceIds.id.loan_classify_listview);
        bindInfoLayout = findViewById(ResourceIds.id.rl_binding_info);
        banner = findViewById(ResourceIds.id.view_banner);
        bindInfoIcon = findViewById(ResourceIds.id.iv_bind_info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 查询分类列表
        if (TextUtils.isEmpty(lexiconId) || TextUtils.isEmpty(channelCode) || TextUtils.isEmpty(sceneCode) || TextUtils.isEmpty(title)) {
            return;
        }
        UACountUtil.NewCountBtn("enter_page", "贷款主体页+" +lexiconId, "顶部贷款主题");
        requestClassifyList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only lexiconId is checked here. A leave event can therefore be logged even when onResume
        // skipped the enter event because another extra was empty.
        if (!TextUtils.isEmpty(lexiconId)) {
            UACountUtil.NewCountBtn("leave_page", "贷款主体页+" + lexiconId, "顶部贷款主题");
        }
    }

    @Override
    public void initListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The icon's layout is made visible only by bindClassifyData, and only after it found a
        // non-empty bind type in classifyBean.
        bindInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the manager is configured, the bind type is appended to the event key after
                // a "+".
                if (LoanMarketManager.getInstance().isConfigured()) {
                    UACountUtil.NewCountBtn("1030711100000+" + classifyBean.getBindQueryConfigBO().getType(), "", "绑定指定数据(11)");
                } else {
                    // 无对应操作，仅要求type不为空
                    classifyBean.getBindQueryConfigBO().getType().getClass();
                }
            }
        });
    }

    /**
     * 查询分类列表数据
     */
    private void requestClassifyList() {
        // Every request sends the three Intent keys, fixed format flags and a location value taken
        // from LoanMarketManager.getIncome().
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lexiconId", lexiconId);
        paramsMap.put("channelCode", channelCode);
        paramsMap.put("sceneCode", sceneCode);
        paramsMap.put("addLoanRateTag", "true");
        paramsMap.put("simpleFormat", "false");
        paramsMap.put("formatLimitAmount", "100000");
        paramsMap.put("location", LoanMarketManager.getInstance().getIncome());
        paramsMap.put("template", "NEW_CREDIT_LOAN_TAB_CORNER");
        // onSuccess parses the whole response body and rebinds the screen. onFailure does nothing,
        // so whatever was bound before stays on screen.
        HttpClient.getRequest(activity2, "https://api.loanmarket.example/mfabric/cspadve/product/queryClassifyList.json", paramsMap, true, new HttpCallback() {
            @Override
            public void onSuccess(String tag) {
                // Each success replaces classifyBean, and bindClassifyData then rebuilds the
                // banner, the bind-info view and the list adapter.
                classifyBean = JSONObject.parseObject(tag, LoanClassifyBean.class);
                bindClassifyData();
            }

            @Override
            public void onFailure(String error) { }
        });
    }

    /**
     * 绑定分类列表数据
     */
    private void bindClassifyData() {
        if (classifyBean == null) return;
        // 设置banner
        bindBannerData();
        // 获取绑定指定数据view
        LoanClassifyBean.BindQueryConfigBOBean bindBO = classifyBean.getBindQueryConfigBO();
        if (bindBO != null && !TextUtils.isEmpty(bindBO.getType())) {
            //设置控件高宽相同比例
            double width = ((double) ScreenUtil.getScreenWidth(activity2));    //控件的宽=屏幕的宽
            double imgW = 3.47d;  //宽的比例
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(activity2), (int) (width / imgW));
            bindInfoIcon.setLayoutParams(params);

            ImageLoader2.loadImage(context, bindBO.getIcon(), bindInfoIcon);
            bindInfoLayout.setVisibility(View.VISIBLE);

            // measure(0,0) passes unspecified measure specs, so the measured height is the
            // layout's own content height, whatever its parent allows.
            bindInfoLayout.measure(0,0);
            //拿到控件的高度
            bindInfoHeight = bindInfoLayout.getMeasuredHeight();
            Float begin = 0f;
            Float end = 0f;
            // The animator rotates from 0 to 0, so the view never turns. It only drives the
            // interpolator below once per frame for 500 ms.
            ObjectAnimator draw_animator = ObjectAnimator.ofFloat(bindInfoLayout, "rotation", begin, end);//begin表示开始角度，end表示结束角度
            TimeInterpolator timeInterpolator = new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    // From 10% progress on, each frame sets the height to bindInfoHeight × input.
                    // With 311 px, input 0.5 gives 155 px and input 1.0 gives the full 311 px;
                    // below 0.1 the height is left as it was. Returning input unchanged keeps the
                    // timing linear.
                    if (input >= 0.1) {
                        //getLayoutParams 这里千万不要忘记拿出来
                        ViewGroup.LayoutParams layoutParams = bindInfoLayout.getLayoutParams();
                        //这里的计算方式可以改变，自己看着适合的来
                        layoutParams.height = (int) (bindInfoHeight * input);
                        bindInfoLayout.setLayoutParams(layoutParams);
                        bindInfoLayout.setVisibility(View.VISIBLE);
                    }
                    return input;
                }
            };
            draw_animator.setInterpolator(timeInterpolator);
            draw_animator.setDuration(500);
            draw_animator.start();
        } else {
            // With no bind config or an empty type, the block is removed from the layout entirely.
            bindInfoLayout.setVisibility(View.GONE);
        }

        // A null or empty product list returns before any adapter is set, so the list keeps
        // whatever it showed before.
        if (classifyBean.getProductMsgBOList() == null || classifyBean.getProductMsgBOList().size() <= 0) {
            return;
        }
        adapter = new ProductListAdapter(context, classifyBean.getProductMsgBOList(), ResourceIds.layout.lm_item_loan_view);
        classifyListView.setAdapter(adapter);
        classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter built from getProductMsgBOList, so the item is a
                // ProductMsgDetail.
                selectedProduct = (ProductMsgDetail) adapter.getItem(position);
                UARecommend recommend = new UARecommend();
                recommend.setRecommend_id(selectedProduct.getRecommendId());
                // member takes precedence over compensate, and a product that is neither is logged
                // as "none".
                String broker = "";
                if (selectedProduct.isMember()) {
                    broker = "member";
                } else if (selectedProduct.isCompensate()) {
                    broker = "compensate";
                } else {
                    broker = "none";
                }
                // The event key joins marking, id, broker and the zero-based row; for example, the
                // third row of a member product ends in "+member+2".
                UACountUtil.NewCountBtn("1030711200000+" + selectedProduct.getMarking() + "+" + selectedProduct.getId() + "+" + broker + "+" + position,"", "贷款产品(12)", recommend);
                WealthUtil.dispatchProduct(activity2, selectedProduct, requestCodeA);
            }
        });
    }

    /**
     * 绑定banner数据
     */
    private void bindBannerData() {
        // This runs first in bindClassifyData. An absent or empty ad list hides the banner and
        // skips all setup below.
        final List<ProductMsgDetail> advList = classifyBean.getAdveMsgAssembleBOList();
        if (advList == null || advList.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        double width = ((double) ScreenUtil.getScreenWidth(activity2));    //控件的宽=屏幕的宽
        // Same sizing as the bind image, but with a ratio of 3.11. A 1080 px width gives 1080 /
        // 3.11 ≈ 347.3, truncated to 347 px.
        double imgW = 3.11d;  //宽的比例
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width / imgW));
        banner.setLayoutParams(params);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                loadBannerImage(context, path, (ImageView) imageView);
            }

            public void loadBannerImage(Context context, Object path, ImageView imageView) {
                // An empty URL skips loading, so that slide keeps whatever image its view already
                // had.
                if (!TextUtils.isEmpty(path.toString())) {
                    ImageLoader2.loadImage(context, path.toString(), imageView);
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is used directly as an index into advList. This works because urlList
                // is built from advList in the same order.
                selectedProduct = advList.get(position);
                UACountUtil.NewCountBtn("1030711000000+" + selectedProduct.getMarking() + "+" + selectedProduct.getId(), "xygj-shouye", "banner（多个）(10)");
                WealthUtil.dispatchProduct(context, selectedProduct, requestCodeA);
            }
        });

        //设置banner样式
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        int size = advList.size();
        // With a single image, auto-play is switched off; with two or more, the library's default
        // is kept.
        if (size == 1) {
            banner.isAutoPlay(false);
        }
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProductMsgDetail product = advList.get(i);
            // A null entry returns from the whole method. setImages and start then never run, and
            // the banner keeps its earlier state.
            if (product == null) return;
            urlList.add(product.getLogo());
        }
        banner.setImages(urlList);
        //设置轮播时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any view animation still set on the two bind-info views when the screen is
        // destroyed.
        bindInfoLayout.clearAnimation();
        bindInfoIcon.clearAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The second dispatch uses code 0, which matches no case here,
        // so it does not loop back through requestCodeA.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case requestCodeA:
                WealthUtil.dispatchProduct(activity2, selectedProduct, 0);
                break;
        }
    }
}
