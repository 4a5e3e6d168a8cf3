/*
 * Routes a tapped loan product to the right screen. checkMemberAndOpen is the gate: a product that
 * is neither member nor compensate, or any product while LoanMarketManager reports configured,
 * goes to openTypedProduct for a nonzero direction or openDetailWithoutMarking for zero; otherwise
 * only a toast shows. Those two, and openProduct, first ask handleOpenMode, which may launch the
 * SDK or stop a URL-mode product with no url, and which records a browse when configured. They
 * then open the native detail, the H5 WebViewActivity, or ProductJumper.openProduct through a
 * configured check. checkMemberAndOpen, openIfLoggedInWithIndex and recordBrowse cast the Context
 * to Activity, so callers must pass an Activity.
 */
package com.lanmevel.module.loanmarket.fqd.activity.wealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.fqd.activity.webforview.WebViewActivity;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.fqd.util.LogUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ToastUtils;

import java.util.HashMap;

public class WealthUtil {
    /** 按产品方向打开产品
     * @param activity  上下文
     * @param advertisement  产品数据
     * @param isAdvertShow  产品方向，0 表示直接点击
     */
    public static void dispatchProduct(Context activity, ProductMsgDetail advertisement, int isAdvertShow) {
        // Passes everything through unchanged, so a direction of 0 reaches the direct-tap route.
        checkMemberAndOpen(activity, advertisement, isAdvertShow);
    }

    /**
     * 检测产品是否需要判断会员
     * @param context       上下文
     * @param advertisement  data
     * @param isAdvertShow  产品方向
     */
    public static void checkMemberAndOpen(final Context context, final ProductMsgDetail advertisement, int isAdvertShow) {
        // A null product returns silently, with no toast, unlike openProduct.
        if (advertisement == null) {
            return;
        }
        // The cast makes an Activity context a precondition: any other Context throws
        // ClassCastException here before any routing.
        Activity activity = (Activity) context;
        // Products with neither flag open at once, without the configured check.
        if (!advertisement.isMember() && !advertisement.isCompensate()) {
            //不需要判断会员，直接打开
            if (isAdvertShow != 0) {
                openTypedProduct(context, advertisement, isAdvertShow);
            } else {
                openDetailWithoutMarking(context, advertisement);
            }
            return;
        } else if (LoanMarketManager.getInstance().isConfigured()) {
            if (isAdvertShow != 0) {
                openTypedProduct(context, advertisement, isAdvertShow);
            } else {
                openDetailWithoutMarking(context, advertisement);
            }
            return;
        } else {
            // When a flagged product meets an unconfigured manager, only this toast appears and
            // nothing opens.
            ToastUtils.showToast(context,"addJudgeMemberPro--->跳登录哦");
        }
    }

    /**
     * 根据商品方向直接进入产品
     */
    private static void openTypedProduct(Context context, ProductMsgDetail advertisement, int isAdvertShow) {
        // A true result means handleOpenMode has already launched the SDK, or the product must not
        // open, so no routing follows.
        if (handleOpenMode(context, advertisement)) {
            return;
        }
        // A native detail needs showDetail "Y" and an empty or "NATIVE" detailType. The UACount
        // tag is built from the marking, so a marking of "3" gives "l_h_p_3".
        if ("Y".equals(advertisement.getShowDetail()) && (TextUtils.isEmpty(advertisement.getDetailType()) || "NATIVE".equals(advertisement.getDetailType()))) { //  原生
            startDetail(context, advertisement.getId(), "l_h_p_" + advertisement.getMarking(), "0", "0");
        } else if ("Y".equals(advertisement.getShowDetail()) && "H5".equals(advertisement.getDetailType())) {  //  H5
            // An H5 product with an empty detailUrl opens nothing and shows no message.
            if (!TextUtils.isEmpty(advertisement.getDetailUrl())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webType", "H5Detail");
                intent.putExtra("url", advertisement.getDetailUrl());
                intent.putExtra("title", advertisement.getName());
                // The whole product is passed as an extra, so ProductMsgDetail must be
                // Serializable or Parcelable for this putExtra overload to compile.
                intent.putExtra("productMsgDetail", advertisement);
                context.startActivity(intent);
            }
        } else {
            // Every other case, such as showDetail not "Y" or an unknown detailType, goes to
            // ProductJumper, but only when configured.
            openIfLoggedInWithIndex(context, advertisement, isAdvertShow);
        }
    }

    /**
     * 直接点击 根据商品方向直接进入产品
     */
    private static void openDetailWithoutMarking(Context context, ProductMsgDetail advertisement) {
        // Same routing as openTypedProduct, except that the native detail is opened without a
        // UACount tag and the fallback is openIfLoggedIn.
        if (handleOpenMode(context, advertisement)) {
            return;
        }
        if ("Y".equals(advertisement.getShowDetail()) && (TextUtils.isEmpty(advertisement.getDetailType()) || "NATIVE".equals(advertisement.getDetailType()))) { //  原生
            startDetailById(context, advertisement.getId());
        } else if ("Y".equals(advertisement.getShowDetail()) && "H5".equals(advertisement.getDetailType())) {  //  H5
            if (!TextUtils.isEmpty(advertisement.getDetailUrl())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webType", "H5Detail");
                intent.putExtra("url", advertisement.getDetailUrl());
                intent.putExtra("title", advertisement.getName());
                intent.putExtra("productMsgDetail", advertisement);
                context.startActivity(intent);
            }
        } else {
            openIfLoggedIn(context, advertisement);
        }
    }

    /**
     * 已登录时打开产品
     */
    public static void openIfLoggedIn(Context context, ProductMsgDetail advertisement) {
        // When the product is null or the manager is not configured, the call does nothing.
        if (advertisement != null && LoanMarketManager.getInstance().isConfigured()) {
            ProductJumper.openProduct(context, advertisement);
        }
    }

    /**
     * 根据商品方向直接进入产品
     */
    public static void openProduct(Context context, ProductMsgDetail advertisement) {
        // Unlike checkMemberAndOpen, there is no member gate here, and a null product gets a toast
        // instead of a silent return.
        if (advertisement == null) {
            ToastUtils.showToast(context, "数据为空,不能跳转");
            return;
        }
        if (handleOpenMode(context, advertisement)) {
            return;
        }
        if ("Y".equals(advertisement.getShowDetail()) && (TextUtils.isEmpty(advertisement.getDetailType()) || "NATIVE".equals(advertisement.getDetailType()))) { //  原生
            startDetail(context, advertisement.getId(), "l_h_p_" + advertisement.getMarking(), "0", "0");
        } else if ("Y".equals(advertisement.getShowDetail()) && "H5".equals(advertisement.getDetailType())) {  //  H5
            if (!TextUtils.isEmpty(advertisement.getDetailUrl())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webType", "H5Detail");
                intent.putExtra("url", advertisement.getDetailUrl());
                intent.putExtra("title", advertisement.getName());
                intent.putExtra("productMsgDetail", advertisement);
                context.startActivity(intent);
            }
        } else {
            openIfLoggedIn(context, advertisement);
        }
    }

    /**
     * 处理跳转模式
     * @param context 上下文
     * @param advertisement data
     * @return true 不跳， false 需要跳
     */
    private static boolean handleOpenMode(Context context, ProductMsgDetail advertisement) {
        // TWO 模式且为原生详情的信用贷产品，交给 SDK 打开
        if ("TWO".equals(advertisement.getOpenMode()) && advertisement.getTwoKey().contains("xn_creditLoan") && "Y".equals(advertisement.getShowDetail()) && "NATIVE".equals(advertisement.getDetailType())) {
            // In the SDK case, the browse is recorded only when configured, but the SDK launches
            // either way.
            if (LoanMarketManager.getInstance().isConfigured()) {
                recordBrowse(context, advertisement.getId());
            }
            // Returning true stops the caller, so the SDK is the only screen opened for this
            // product.
            ProductJumper.launchSdk(advertisement.getName(), advertisement.getProductOriented(), context, advertisement.getId());
            return true;
        } else {
            // A URL-mode product with an empty url returns true, so nothing opens and no browse is
            // recorded.
            if (!TextUtils.isEmpty(advertisement.getOpenMode()) && "URL".equals(advertisement.getOpenMode()) && TextUtils.isEmpty(advertisement.getUrl())) {
                return true;
            }
        }
        // Every product that reaches this point records a browse when configured, then returns
        // false so the caller picks a screen.
        if (LoanMarketManager.getInstance().isConfigured()) {
            recordBrowse(context, advertisement.getId());
        }
        return false;
    }

    /**
     * 进入原生产品详情
     *
     * @param loanId  产品Id
     * @param Url     存入 UACount 的入口标识
     * @param money   借款金额（未使用，固定传 "0"）
     * @param trim    贷款期限（未使用，固定传 "0"）
     */
    public static void startDetail(Context context, String loanId, String Url, String money, String trim) {
        // The Url argument becomes the UACount extra beside productId, while money and trim are
        // always written as "0" whatever is passed.
        final Intent intent = new Intent();
        intent.setClass(context, NewWealthLoanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("UACount", Url);
        bundle.putString("productId", loanId);
        bundle.putString("money", "0");
        bundle.putString("trim", "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 进入原生产品详情
     *
     * @param loanId 产品Id
     */
    public static void startDetailById(Context context, final String loanId) {
        // Same extras as startDetail, minus UACount, so the detail screen receives no entry tag.
        final Intent intent = new Intent();
        intent.setClass(context, NewWealthLoanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productId", loanId);
        bundle.putString("money", "0");
        bundle.putString("trim", "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 已登录时打开产品，context 须为 Activity
     */
    public static void openIfLoggedInWithIndex(Context context, ProductMsgDetail advertisement, int index) {
        // A null product does nothing, and a non-null one requires an Activity context because of
        // the cast below.
        if (advertisement != null) {
            Activity activity = (Activity) context;
            // The index is not consulted, so the outcome matches openIfLoggedIn.
            boolean isLogin = LoanMarketManager.getInstance().isConfigured();
            if (isLogin) {
                ProductJumper.openProduct(context, advertisement);
            }
        }
    }

    public static void recordBrowse(Context context, String productId) {
        // A blank product id sends no request.
        if (StringUtils.isBlank(productId)) {
            return;
        }
        // The user id, phone and location are read from the LoanMarketManager singleton at call
        // time.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", LoanMarketManager.getInstance().getUserId());
        map.put("productId", productId);
        map.put("phoneNumber", LoanMarketManager.getInstance().getPhone());
        map.put("location", LoanMarketManager.getInstance().getLocation());
        // Both callbacks are empty, so the outcome of the browse record never changes the UI or
        // the routing.
        HttpClient.postRequest((Activity) context, "https://api.loanmarket.example/mfabric/cspadve/browse_record/insert.json", map, true, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailure(String c) {
            }
        });
    }

    /**
     * 直接点击默认
     */
    public static void checkMemberAndOpenDefault(Context context, ProductMsgDetail advertisement) {
        // Zero selects the direct-tap route in checkMemberAndOpen.
        int isAdvertShow = 0;
        // This only logs. The check below repeats the same condition to skip bad input.
        warnInvalidData(context, advertisement, isAdvertShow);
        // Filtering out non-Activity contexts here keeps the cast inside checkMemberAndOpen from
        // throwing.
        if (advertisement != null && context instanceof Activity) {
            checkMemberAndOpen(context, advertisement, isAdvertShow);
        }
    }

    public static void warnInvalidData(Context context, ProductMsgDetail advertisement, int isAdvertShow) {
        // A null product or non-Activity context is logged as a warning, and the method has no
        // other effect in either case.
        if (advertisement == null || !(context instanceof Activity)) {
            LogUtil.warn("WealthUtil.judgeProductAttributeAddMemberJudge() 请检查数据类型");
            return;
        }
    }
}
