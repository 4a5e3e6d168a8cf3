/*
 * Product-recommendation dialog tied to an Activity: onCreate sizes the card to 80% of the screen
 * width, shows the title and fills a vertical RecyclerView with the given products through
 * RecommendAdapter. It then requests an ad list and, on success, loads up to two banner logos with
 * Glide into the image strip. Product taps and the close button are forwarded to the optional
 * RecommendListener; this class never calls dismiss, so the listener's owner must close it. Banner
 * taps log a count event and hand the ad, serialized as JSON, to the PlatformBridge from
 * PubManager.
 */
package com.sybetro.pubmodle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybetro.pubmodle.ProductModel.adapter.RecommendAdapter;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.Model.loanproductbean.LoanMarketBottomBananerBean;
import com.sybetro.pubmodle.Model.loanproductbean.ProductMsgDetail;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.newdetail.ProductDetailInfo;
import com.sybetro.pubmodle.utils.PlatformBridge;
import com.sybetro.pubmodle.utils.ResponseCallback;
import com.google.gson.Gson;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 产品推荐弹窗
 */
public class RecommendDialog extends Dialog {

    // 展示的产品数据
    private List<ProductDetailInfo> products;
    // 弹窗标题
    private final String title;
    // 点击事件回调
    private RecommendListener listener;
    private Activity activity;

    private TextView titleView;
    private RecommendAdapter adapter;
    private RecyclerView productList;
    private RelativeLayout closeLayout;
    /**
     * Hidden when the ad list comes back empty; shown when at least one ad arrives.
     */
    private LinearLayout imageContainer;
    private ImageView imageOne;
    private ImageView imageTwo;

    public interface RecommendListener {
        void onProductClick(ProductDetailInfo item);

        void onClose();
    }

    public RecommendDialog(Activity activity, int themeResId, String title, List<ProductDetailInfo> products) {
        super(activity, themeResId);
        this.activity = activity;
        this.title = title;
        this.products = products;
        // Outside taps do not close it; onClose reports the close button instead.
        setCanceledOnTouchOutside(false);
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.ssd_dialog_recommend_product);
        imageOne = findViewById(ResourceIds.IdRes.iv_1);
        imageTwo = findViewById(ResourceIds.IdRes.iv_2);
        titleView = (TextView) findViewById(ResourceIds.IdRes.dialog_tv_title);
        productList = (RecyclerView) findViewById(ResourceIds.IdRes.dialog_rec_product);
        closeLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.dialog_rl_close);
        RelativeLayout totalLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rl_total);
        int screenWidth = getScreenWidth(activity);

        // Card width is 80% of the screen: for a 1080 px screen, expectedWidth is 864.
        int expectedWidth = (int) (screenWidth * 0.8);
        ViewGroup.LayoutParams while_lp = totalLayout.getLayoutParams();
        while_lp.width = expectedWidth;
        totalLayout.setLayoutParams(while_lp);

        imageContainer = (LinearLayout) findViewById(ResourceIds.IdRes.ll_iv);
        ViewGroup.LayoutParams container_lp = imageContainer.getLayoutParams();
        // Strip height makes each of two side-by-side images 0.58 of half the inner width. Example
        // at density 3: dpToPx(28) is 84, inner width 864 - 84 = 780, half is 390 by integer
        // division, height (int)(390 * 0.58) = 226.
        int imageOneWidth = expectedWidth - dpToPx(activity, 16 + 12);
        container_lp.height = (int) ((imageOneWidth / 2) * 0.58);
        imageContainer.setLayoutParams(container_lp);

        titleView.setText(title);
        // Close only reports onClose; dismissing is left to the listener.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        productList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new RecommendAdapter(products);
        productList.setAdapter(adapter);
        adapter.setOnProductClickListener(new RecommendAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(List<ProductDetailInfo> data, int position) {
                // Null data or a null item at the tapped position is dropped silently; without a
                // listener, taps do nothing.
                if (listener != null && data != null && data.get(position) != null) {
                    listener.onProductClick(data.get(position));
                }
            }
        });
        // Banner load starts after the views are found, because its callback writes into
        // imageContainer and the two ImageViews.
        loadBanner();
    }

    private void loadBanner() {
        // With no PlatformBridge the request is skipped and the strip keeps its layout visibility.
        final PlatformBridge userInfo = PubManager.getInstance().getUserInfo();
        if (userInfo == null){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "XNXY");
        params.put("sceneCode", "PRODUCT_DETAIL_BLACK");
        userInfo.openUrlWithParams(activity, ApiEndpoints.adveListUrl, params, false,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Result may arrive after the host Activity is finishing; it is then
                        // ignored so Glide and the views are not touched.
                        if (activity == null || activity.isFinishing()){
                            return;
                        }
                        LoanMarketBottomBananerBean bean = new Gson().fromJson(response, LoanMarketBottomBananerBean.class);
                        // A null bean, null list or empty list hides the strip; otherwise it is
                        // shown and only the first two ads are used, with extra entries ignored.
                        if (bean != null && bean.getAdveMsgAssembleBOList() != null && bean.getAdveMsgAssembleBOList().size() > 0) {
                            imageContainer.setVisibility(View.VISIBLE);
                            final List<ProductMsgDetail> productMsgDetails = bean.getAdveMsgAssembleBOList();
                            final ProductMsgDetail productMsgDetail0 = bean.getAdveMsgAssembleBOList().get(0);
                            // A null first entry leaves imageOne empty and without a click handler
                            // while the strip stays visible.
                            if (productMsgDetail0 != null) {
                                Glide.with(activity).load(productMsgDetail0.getLogo()).into(imageOne);
                                imageOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onBannerClick(activity, userInfo, productMsgDetail0, 0);
                                    }
                                });
                            }

                            // With one ad, imageTwo stays empty and without a click handler.
                            if (productMsgDetails.size() >= 2) {
                                final ProductMsgDetail productMsgDetail1 = bean.getAdveMsgAssembleBOList().get(1);
                                if (productMsgDetail1 != null) {
                                    Glide.with(activity).load(productMsgDetail1.getLogo()).into(imageTwo);
                                    imageTwo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onBannerClick(activity, userInfo, productMsgDetail1, 1);
                                        }
                                    });
                                }
                            }


                        } else {
                            imageContainer.setVisibility(View.GONE);
                        }
                    }

                    // Failures are ignored; the strip keeps its layout visibility.
                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void onBannerClick(Activity context, PlatformBridge userInfo, ProductMsgDetail productMsgDetail, int position) {
        // Event code joins a fixed prefix, the ad's marking, its id and the 0 or 1 banner position
        // with plus signs; for example, marking M, id 7 and position 1 give prefix+M+7+1.
        String code = "1077405000000+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId() + "+" + position;
        UACountUtil.NewCountBtn(code, "黑名单弹窗", "广告");
        String bannerJson = new Gson().toJson(productMsgDetail);
        // The bridge receives the whole ad as Gson JSON rather than a single URL.
        userInfo.openUrl(context, bannerJson);
    }

    public static int getScreenWidth(Context context) {
        // Width in physical pixels from the current display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static final int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs: 28 dp at
        // density 2.625 is 73.5, and adding 0.5 gives 74.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
