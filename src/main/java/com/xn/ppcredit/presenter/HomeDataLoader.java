/*
 * Drives the home screen. setupRecycler wires a vertical list to a new HotCardAdapter.
 * loadHomeData fetches the home payload through OkHttpUtils, fills the top card from the first
 * banner, feeds hot cards to the given adapter, binds the card click and then passes the bean to
 * HomeDataCallback. Every outcome of loadHomeData, success or failure, ends in refreshViews on the
 * bound smartRefreshLayout. loadFloatAdver is independent: it fetches the floating ad through
 * RequestUtils and reports only its first entry.
 */
package com.xn.ppcredit.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.bumptech.glide.Glide;
import com.xn.ppcredit.adapter.HotCardAdapter;
import com.xn.ppcredit.databinding.HomeBinding;
import com.xn.ppcredit.listener.RequestCallback;
import com.xn.ppcredit.model.FloatAdverBean;
import com.xn.ppcredit.model.HomeDataBean;
import com.xn.ppcredit.model.ResultNewBean;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.EquipmentInfUtils;
import com.xn.ppcredit.utils.OkHttpUtils;
import com.xn.ppcredit.utils.Utility;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

/**
 * Presenter：集中处理首页数据加载逻辑。
 * 拉取数据、刷新视图并设置顶部卡片的点击跳转，
 * 通过 HomeDataCallback 将 HomeDataBean 回调给调用方。
 */
public class HomeDataLoader {

    private Context context;
    /**
     * This is the binding of the home layout. loadHomeData and refreshViews write to its views
     * directly, so it must refer to the layout currently on screen.
     */
    private HomeBinding binding;

    public HomeDataLoader(Context context, HomeBinding binding) {
        this.context = context;
        this.binding = binding;
    }


    /**
     * 初始化热门卡片 RecyclerView
     *
     * @return HotCardAdapter 实例
     */
    public HotCardAdapter setupRecycler(RecyclerView recyclerView) {
        // A vertical LinearLayoutManager stacks the hot cards in a single column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        HotCardAdapter adapter = new HotCardAdapter(context);
        recyclerView.setAdapter(adapter);
        // The same adapter instance is returned so the caller can pass it back into loadHomeData,
        // which fills whichever adapter it receives.
        return adapter;
    }


    /**
     * 加载首页数据（顶部Banner + 热门卡片）
     *
     * @param refresh 未使用
     * @param adapter 热门卡片适配器
     * @param callback 数据加载完成回调
     */
    public void loadHomeData(boolean refresh, final HotCardAdapter adapter, final HomeDataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The app version comes from EquipmentInfUtils. The remaining entries are fixed location,
        // channel and scene-code strings sent as-is.
        map.put("appVersion", EquipmentInfUtils.getVersionName());
        map.put("location", "杭州市");
        map.put("channelCode", "DDXYK");
        map.put("topToolAdveSceneCode", "CARD_TOOL");
        map.put("bannerAdveSceneCode", "CARD_LOAN_RECOMMEND");
        map.put("cardStrategyAdveSceneCode", "CARD_STRATEGY");
        map.put("hotBankLexiconSceneCode", "CARD_HOT_BANK");
        map.put("hotBankLexiconSceneCode", "CARD_HOT_BANK");
        map.put("hotCardSceneCode", "CARD_HOT_RECOMMEND");
        map.put("superCardSceneCode", "CARD_LOAN_BANNER");

        // onSuccess receives a data string that is parsed directly into HomeDataBean, with no
        // result-envelope check in this method.
        OkHttpUtils.getInstance().getDataPath(
                "https://api.gateway.example/mfabric/cspadve/h5/fast_supermarket/new_index.json", map,2, true, new RequestCallback() {
                    @Override
                    public void onSuccess(String url, final String data) {
                        super.onSuccess(url, data);
                        Log.e("getHomeData", "data:" + data);
                        final HomeDataBean bean = JSON.parseObject(data, HomeDataBean.class);
                        // Only the first banner entry is shown. If the list is empty, the top card
                        // keeps whatever it showed before, and a null list is treated the same way.
                        if (bean.getBannerAdveBOList() != null && bean.getBannerAdveBOList().size() > 0) {
                            binding.amountText.setText(bean.getBannerAdveBOList().get(0).getLogoVice());
                            Glide.with(context).load(bean.getBannerAdveBOList().get(0).getLogo()).into(binding.iconImage);
                            binding.cardNameText.setText(bean.getBannerAdveBOList().get(0).getName());
                        }
                        // The hot card list is handed to setData without a null check, whatever
                        // getHotCardBOList returns.
                        adapter.setData(bean.getHotCardBOList());

                        // 申请卡片跳转
                        binding.applyCardLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The banner check is repeated at click time because the captured
                                // bean is used. An empty or null banner list makes the click do
                                // nothing.
                                if (bean.getBannerAdveBOList() != null && bean.getBannerAdveBOList().size() > 0) {
                                    // The click is counted with a key built from a fixed prefix,
                                    // the first banner's id and a fixed suffix, before any
                                    // navigation.
                                    UACountUtil.NewCountBtn("4110110000000+" + bean.getBannerAdveBOList().get(0).getId() + "+0", "", "包装位");
                                    // 已登录则打开网页，否则跳转登录页
                                    if (Utility.isUserLogin()) {
                                        // Opens the first banner's url in JSBridgeWebActivity
                                        // through the "url" extra.
                                        context.startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("url", bean.getBannerAdveBOList().get(0).getUrl()));
                                    } else {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    }
                                }

                            }
                        });

                        // refreshViews runs before the callback. Each failure callback below also
                        // ends in refreshViews, so it runs on every outcome, but only success
                        // reaches HomeDataCallback.
                        refreshViews();
                        // 将完整数据回调给调用方
                        callback.callBack(bean);
                    }

                    // The failure paths do nothing except refreshViews. HomeDataCallback is not
                    // called, so the top card and hot card list keep what they showed before.
                    @Override
                    public void onNoNetwork(String message) {
                        super.onNoNetwork(message);
                        refreshViews();
                    }

                    @Override
                    public void onError(int reason) {
                        super.onError(reason);
                        refreshViews();
                    }

                    @Override
                    public void onErrorData(String url, String code, String msg) {
                        super.onErrorData(url, code, msg);
                        refreshViews();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        refreshViews();
                    }
                });
    }
     /**
      * 加载悬浮广告
      * @param listener 广告回调
      */
     public void loadFloatAdver(final FloatAdverListener listener) {
         // Requests a single float scene code for the same channel used by loadHomeData.
         HashMap<String, Object> map = new HashMap<>();
         map.put("multipleBannerSceneCodeList", "CARD_SUPERMARKET_INDEX_FLOAT");
         map.put("channelCode", "DDXYK");
         RequestUtils.getInstance().requestData("https://api.gateway.example//mfabric/cspadve/adve/h5/queryMultipleBannerList.json", map, null, true, 2, "from", new AbRequestResultListener() {
             @Override
             public void transferSuccess(String url, String response) {
                 super.transferSuccess(url, response);
                 // Any exception during parsing is swallowed by the empty catch, including one
                 // from a null result object. A malformed response simply produces no callback.
                 try {
                     ResultNewBean resultBean = JSON.parseObject(response, ResultNewBean.class);
                     // The data field is decoded into FloatAdverBean, whose list getter is named
                     // after the requested scene code.
                     if (resultBean.getResult().isSuccess()) {
                         FloatAdverBean bean = JSON.parseObject(resultBean.getData(), FloatAdverBean.class);
                         // Only the first float entry is passed on. A null bean, a null list or an
                         // empty list leaves the listener uncalled.
                         if (bean != null && bean.getCARD_SUPERMARKET_INDEX_FLOAT() != null && bean.getCARD_SUPERMARKET_INDEX_FLOAT().size() > 0) {
                             listener.onFloatAdverUrl(bean.getCARD_SUPERMARKET_INDEX_FLOAT().get(0));
                         }
                     }
                 } catch (Exception e) {

                 }
             }

             // noNetwork and error add nothing beyond the base handler, so the listener hears
             // nothing when the request fails.
             @Override
             public void noNetwork(String msg) {
                 super.noNetwork(msg);

             }

             @Override
             public void error(String url, int statusCode) {
                 super.error(url, statusCode);

             }
         });

         }


    /**
     * 刷新视图
     */
    public void refreshViews() {
        // These two calls on smartRefreshLayout run in this order on every loadHomeData outcome,
        // success and each failure path.
        binding.smartRefreshLayout.g();
        binding.smartRefreshLayout.g(true);
    }

    /**
     * 首页数据回调
     */
    public interface HomeDataCallback {
        /**
         * 首页数据加载完成
         *
         * @param bean 完整的首页数据
         */
        void callBack(HomeDataBean bean);
    }

    /**
     * Receives only the first floating ad entry, and only when one exists.
     */
    public interface FloatAdverListener {
        void onFloatAdverUrl(FloatAdverBean.FloatBean floatBean);
    }
}
