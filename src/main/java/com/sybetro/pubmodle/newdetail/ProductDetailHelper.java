/*
 * Supports a product detail screen in two ways. Small styling helpers tint a seek bar, give an
 * image an oval background and darken a view's background as a NestedScrollView scrolls. Loaders
 * request product data, parse the reply with JsonParser and hand the result to a
 * ProductDetailCallback. Product info, recommendations and the auth report go through the
 * PlatformBridge from PubManager and do nothing when that bridge is null; the apply URL,
 * agreements and product data go through HttpClient.baseGet. The only state is scrollEnabled,
 * which each scroll listener reads on every event.
 */
package com.sybetro.pubmodle.newdetail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.detail.LibProductDetailBean;
import com.sybetro.pubmodle.Model.detail.LibProductDetailForAppBean;
import com.sybetro.pubmodle.Model.detail.LibProductSubmitlBean;
import com.sybetro.pubmodle.Model.detail.RecommendLoanBean;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.PlatformBridge;
import com.sybetro.pubmodle.utils.ResultCallback;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.utils.WebLauncher;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.sybetro.pubmodle.utils.callback.HttpClient;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no screen or callback between calls; each load method receives its activity and callback
 * as arguments.
 */
public class ProductDetailHelper {
    // 回调接口
    public interface ProductDetailCallback {
        /**
         * Each method runs from a request's success path, and only when the reply parsed and a
         * callback was given; a failed request shows a toast instead.
         */
        void onInfoLoaded(ProductDetailInfo info);
        void onRecommendLoaded(List<ProductDetailInfo> products);
        void onAgreementLoaded(List<LibProductDetailBean.DataBean.AgreementBean> agreement);
        /**
         * isFrist is the value given to loadProductData, passed through unchanged.
         */
        void onDataLoaded(LibProductDetailBean.DataBean data,boolean isFrist);
    }



    // 控制滑动开关的变量
    private boolean scrollEnabled = true;

    // 设置滑动开关的方法
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void tintSeekBar(SeekBar seekBar, int color) {
        if (seekBar == null) return;

        // The progress drawable must be a LayerDrawable with at least three layers, otherwise the
        // cast or the index lookup throws; layer 0 keeps its own colours.
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable progressLayer = layerDrawable.getDrawable(1);
        Drawable backgroundLayer = layerDrawable.getDrawable(2);
        Drawable thumb = seekBar.getThumb();

        if (progressLayer != null && backgroundLayer != null && thumb != null) {
            // SRC mode draws the given colour in place of each drawable's own colours, so both
            // layers and the thumb end up the same flat colour.
            progressLayer.setColorFilter(color, PorterDuff.Mode.SRC);
            backgroundLayer.setColorFilter(color, PorterDuff.Mode.SRC);
            thumb.setColorFilter(color, PorterDuff.Mode.SRC);
            seekBar.invalidate();
        }
    }


    public void setOvalBackground(ImageView imageView, int color) {
        // A new drawable is made on every call, so no two views share one.
        GradientDrawable layerDrawable = new GradientDrawable();
        layerDrawable.setShape(GradientDrawable.OVAL);
        layerDrawable.setColor(color);
        imageView.setBackground(layerDrawable);
    }
    public void setTextViewBackground(TextView textView, int color) {
        textView.setBackgroundColor(color);
    }

    /**
     * 绑定滚动变色效果到指定的NestedScrollView
     * @param scrollView 需要绑定滚动事件的NestedScrollView
     * @param targetView 需要变色的View
     */
    public void bindScrollTint(NestedScrollView scrollView, View targetView) {
        if (scrollView == null || targetView == null) return;


        // Replaces any listener set earlier on this scroll view. ratio and alpha live inside this
        // listener and carry over between events.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            float ratio = 0;
            int alpha = 0;
            final int color = Color.parseColor("#373A43");
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检查滑动开关状态，如果关闭则阻止滑动
                if (!scrollEnabled) {
                    // 强制重置滚动位置到初始状态
                    v.scrollTo(0, 0);
                    // While scrolling is off, the background keeps whatever colour it last had.
                    return;
                }

                // 只在滚动范围 0~300 内处理
                if (scrollY <= 300) {
                    // For example, scrollY 150 gives ratio 0.5 and alpha (int)127.5 = 127, and
                    // scrollY 300 gives 255.
                    ratio = scrollY / 300f; // 0~1
                    alpha = (int) (ratio * 255); // 透明度渐变
                    targetView.setBackgroundColor(Color.argb(alpha,
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color)));
                } else {
                    // This check sets the opaque colour only once after passing 300. Scrolling
                    // back to 300 or less recomputes alpha and enables the check again.
                    if (alpha < 255) {
                        alpha = 255;
                        // 超过 300 时固定颜色
                        targetView.setBackgroundColor(color);

                    }
                }
            }
        });
    }


    //获取产品详情
    public void loadProductDetail(String appProductId, Activity context, final ProductDetailCallback callback) {
        // A null or empty id shows a toast and sends nothing.
        if (TextUtils.isEmpty(appProductId)) {

            ToastUtils.showToast(context, "appProductId不能为空");
            return;
        }

        // With no bridge there is no request, no toast and no callback.
        PlatformBridge platformBridge = PubManager.getInstance().getUserInfo();
        if (platformBridge != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("productId", appProductId);
            platformBridge.submitParams(context, map, new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    // A reply that fails to parse becomes null and is dropped without any message.
                    LibProductDetailForAppBean detailBean = JsonParser.parse(result, LibProductDetailForAppBean.class);

                    if (detailBean != null && callback != null) {
                        callback.onInfoLoaded(detailBean.getProductMsgDetailBO());
                    }

                }

                @Override
                public void onFailure(String msg) {

                    ToastUtils.showToast(context, "请求无数据返回" + msg);
                }
            });
        }
    }

    //获取推荐贷款列表
    public void loadRecommendLoans(Activity context, final ProductDetailCallback callback) {
        // A finishing activity gets no request, so no callback or toast is queued for it.
        if (context.isFinishing()) {
            return;
        }
        PlatformBridge platformBridge = PubManager.getInstance().getUserInfo();
        if (platformBridge != null) {
            // Sent with an empty parameter map.
            HashMap<String, String> map2 = new HashMap<>();
            platformBridge.submitOrder(context, map2, new ResultCallback() {
                @Override
                public void onSuccess(String result) {

                    RecommendLoanBean recommendLoanBean = JsonParser.parse(result, RecommendLoanBean.class);

                    if (recommendLoanBean != null && callback != null) {
                        callback.onRecommendLoaded(recommendLoanBean.getProductMsgBOList());
                    }
                }

                @Override
                public void onFailure(String msg) {

                    ToastUtils.showToast(context, "请求无数据返回" + msg);
                }
            });
        }
    }


    public void loadSubmitUrl(String productId, LibProductDetailActivity libProductDetailActivity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        HttpClient.baseGet(libProductDetailActivity, ApiEndpoints.productApplyUrl, map, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LibProductSubmitlBean libProductSubmitlBean = JsonParser.parse(result, LibProductSubmitlBean.class);
                if (libProductSubmitlBean != null) {
                    LibProductSubmitlBean.DataBean data = libProductSubmitlBean.getData();
                    LibProductSubmitlBean.ResultBean resultBean = libProductSubmitlBean.getResult();
                    // 检查Activity是否正在结束
                    if (libProductDetailActivity.isFinishing())
                    {
                        return;
                    }
                    // Order matters here. A failed result with a message shows a toast and stops,
                    // but a failed result with an empty message falls through, so a URL in data is
                    // still opened.
                    if (resultBean != null && !resultBean.isSuccess() && !TextUtils.isEmpty(resultBean.getMessage()) ) {
                        // 显示错误信息
                        ToastUtils.showToast(libProductDetailActivity, resultBean.getMessage());
                        return;
                    }
                    // Nothing happens when data or its URL is missing.
                    if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                        // 打开链接
                        WebLauncher.launch(libProductDetailActivity, data.getUrl());

                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(libProductDetailActivity, "请求无数据返回" + msg);
            }
        });
    }


    public void loadAgreement( String productId, LibProductDetailActivity libProductDetailActivity, ProductDetailCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        HttpClient.baseGet(libProductDetailActivity, ApiEndpoints.dataQueryUrl, map, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LibProductDetailBean libProductDetailBean = JsonParser.parse(result, LibProductDetailBean.class);
                if (libProductDetailBean != null) {
                    LibProductDetailBean.ResultBean resultBean = libProductDetailBean.getResult();

                    // Unlike loadProductData, a failed result only shows a toast, even when the
                    // message is empty. The agreement list is still delivered when data is
                    // present.
                    if (resultBean != null && !resultBean.isSuccess()) {
                        ToastUtils.showToast(libProductDetailActivity, resultBean.getMessage());
                    }

                    if (libProductDetailBean.getData() != null && callback != null) {
                        callback.onAgreementLoaded(libProductDetailBean.getData().getAgreement());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(libProductDetailActivity, "请求无数据返回" + msg);
            }
        });
    }

    public void loadProductData(String productId, LibProductDetailActivity libProductDetailActivity, final ProductDetailCallback callback, boolean isFrist) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        HttpClient.baseGet(libProductDetailActivity, ApiEndpoints.dataVerifyUrl, map, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LibProductDetailBean libProductDetailBean = JsonParser.parse(result, LibProductDetailBean.class);
                if (libProductDetailBean != null) {
                    LibProductDetailBean.DataBean data = libProductDetailBean.getData();
                    LibProductDetailBean.ResultBean resultBean = libProductDetailBean.getResult();

                    // A failed result that has a message stops here; with an empty message, the
                    // data is still passed on.
                    if (resultBean != null && !resultBean.isSuccess() && !TextUtils.isEmpty(resultBean.getMessage())) {
                        ToastUtils.showToast(libProductDetailActivity, resultBean.getMessage());
                        return;
                    }

                    if (data != null && callback != null) {
                        callback.onDataLoaded(data,isFrist);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(libProductDetailActivity, "请求无数据返回" + msg);
            }
        });
    }

    /**
     * 提交产品的 auth 状态及 productOriented
     */
    public void reportAuthStatus(Activity context, boolean isChecked, String appProductId, String mCacheKey) {
        // Both callbacks are empty, so the caller learns nothing of success or failure.
        PlatformBridge platformBridge = PubManager.getInstance().getUserInfo();
        if (platformBridge != null) {
            HashMap<String, String> map = new HashMap<>();
            // The checkbox state is sent as the text true or false, and mCacheKey is sent as
            // productOriented.
            map.put("auth", String.valueOf(isChecked));
            map.put("productId", appProductId);
            map.put("productOriented", mCacheKey);
            platformBridge.submitParamsWithFlag(context, map, false, new ResultCallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }




}
