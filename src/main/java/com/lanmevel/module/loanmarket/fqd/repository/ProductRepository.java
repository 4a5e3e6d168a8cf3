/*
 * An eagerly created singleton that implements PlatformBridge by sending HTTP requests through
 * HttpClient. Most methods use fixed endpoints, and each relays the success or failure string
 * unchanged to the caller's ResultCallback. submitOrder and submitParamsWithFlag write fixed
 * entries into the caller's map before sending. openUrl parses product JSON and opens it through
 * WealthUtil, while openPage does nothing.
 */
package com.lanmevel.module.loanmarket.fqd.repository;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.sybetro.pubmodle.utils.PlatformBridge;
import com.sybetro.pubmodle.utils.ResultCallback;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.WealthUtil;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;

import java.util.Map;

public class ProductRepository implements PlatformBridge {
    /**
     * Built at class load, so getInstance needs no locking.
     */
    private static final ProductRepository instance = new ProductRepository();

    public static ProductRepository getInstance() {
        return instance;
    }

    private ProductRepository() {

    }

    /**
     * Sends the caller's params unchanged. It passes false in the position where the other methods
     * pass isDialog.
     */
    @Override
    public void submitParams(Activity context, Map<String, String> params, final ResultCallback callback) {

        HttpClient.getRequest(context, "https://api.loan-service.example/mfabric/cspadve/product/detail.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void submitOrder(Activity context, Map<String, String> params, final ResultCallback callback) {

        // Map.put replaces any values the caller set for these keys, and the caller's own map is
        // changed. For example, a caller's pageSize of "30" is sent as "15".
        params.put("channelCode", LoanMarketManager.getInstance().getChannelCode());
        params.put("sceneCode", "OPTIMIZATION_LOAN");
        params.put("template", "FQD_INDEX_CORNER_NEW");
        params.put("interlocution", "false");
        params.put("addLoanRateTag", "false");
        params.put("simpleFormat", "false");
        params.put("format", "true");
        params.put("pageSize", "15");

        // GET request to the not-yet-applied product list endpoint, with the enriched map.
        HttpClient.getRequest(context, "https://api.loan-service.example/mfabric/cspadve/product/queryUserNotApplyList.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Fully caller-driven: the url, params and isDialog all come from the caller.
     */
    @Override
    public void openUrlWithParams(Activity context, String url, Map<String, String> params, boolean isDialog, final ResultCallback callback) {

        HttpClient.getRequest(context, url, params, isDialog, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void submitParamsWithFlag(Activity context, Map<String, String> params, boolean isDialog, final ResultCallback callback) {

        // Like submitOrder, this overwrites any "phone" entry in the caller's map. It also goes
        // through HttpClient.postRequest, not getRequest.
        params.put("phone", LoanMarketManager.getInstance().getPhone());

        HttpClient.postRequest(context, "https://api.loan-service.example/mfabric/cspadve/user_product_auth_push/insert.json", params, isDialog, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void openUrl(Activity context, String data) {
        // The product JSON is parsed into ProductMsgDetail. A null result stops here without
        // opening anything.
        ProductMsgDetail dto = JSON.parseObject(data, ProductMsgDetail.class);
        if (dto == null) {
            return;
        }

        // Skips opening a product from an activity that is already finishing.
        if (context.isFinishing()) {
            return;
        }

        WealthUtil.openProduct(context, dto);
    }

    /**
     * Empty implementation, so calls through the bridge have no effect.
     */
    @Override
    public void openPage(Activity context, String uri) {

    }
}
