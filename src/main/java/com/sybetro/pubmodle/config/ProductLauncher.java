/*
 * Starts product screens after a server round trip. Each of the three launch methods fills a
 * parameter map from PubManager and device data, calls HttpUtilForProductModel, and parses the
 * JSON reply with JsonParser. On a true flag it starts either ProductDetailActivity or
 * SSDWebViewForProductActivity; otherwise it toasts the server message. bindProductAndOpen first
 * registers the device, stores the returned uid in PubManager and recomputes the signature with
 * buildRequestSign. It then opens an existing order page or chains into openProductDetailV2, which
 * reads that stored uid. showCenteredDialog positions a CallPhoneDialog separately.
 */
package com.sybetro.pubmodle.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.sybetro.pubmodle.Model.Output.ProductBindingOutput;
import com.sybetro.pubmodle.Model.Output.ProductDetail;
import com.sybetro.pubmodle.Model.ProductBindingBean;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.dialog.CallPhoneDialog;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.DeviceUtils;
import com.sybetro.pubmodle.utils.DisplayHelper;
import com.sybetro.pubmodle.utils.Md5Util;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;

import java.util.HashMap;

/**
 * 产品和贷超
 */
public class ProductLauncher {

    /**
     * Public and non-final, so any caller can reassign it; SubControlHelper declares a field with
     * the same name and value.
     */
    public static String disableSubControlsKey = "disableSubControls";

    /**
     * Requests the detail for productID and sends the device id under "phone". The org id is set
     * in PubManager before the request, so it is stored even when the call fails.
     */
    public static void openProductDetail(String id, final String productName, final Context context) {
        final PubManager pubManager = PubManager.getInstance();

        pubManager.setOrgId(id);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("productID", id);
        paramsMap.put("phone",pubManager.getDeviceId());
        HttpUtilForProductModel.get(context, ApiEndpoints.productDetailApiUrl, paramsMap, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object result) {
                ProductDetail productDetail = JsonParser.parse(result.toString(), ProductDetail.class);
                if (productDetail.getFlag()) {
                    Intent intent = new Intent();
                    // TextUtils.isEmpty treats null and "" alike. Either opens the native screen
                    // with the detail bean and the caller's name; any non-empty URL opens the web
                    // page under the server title.
                    if (TextUtils.isEmpty(productDetail.getData().getLoanDetailURL())) {
                        intent.setClass(context, ProductDetailActivity.class);
                        intent.putExtra("productdetail", productDetail.getData());
                        intent.putExtra("productName", productName);
                    } else {
                        intent.setClass(context, SSDWebViewForProductActivity.class);
                        intent.putExtra("title", productDetail.getData().getLoanDetailTitle());
                        intent.putExtra("url", productDetail.getData().getLoanDetailURL());
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, productDetail.getMsg());
                }
            }
        });
    }

    /**
     * Registers this device and product on the server before any screen opens. The map is filled
     * from PubManager and DeviceUtils getters under the keys shown.
     */
    public static void bindProductAndOpen(final String productName, final String id, final Context context) {
        final PubManager pubManager = PubManager.getInstance();
        pubManager.setOrgId(id);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("productID", id);
        paramsMap.put("phone", pubManager.getAppVersion());
        paramsMap.put("modelNO", DeviceUtils.getDeviceModel());
        paramsMap.put("IMEI", DeviceUtils.getDeviceId(context));
        paramsMap.put("longitude", pubManager.getLongitude());
        paramsMap.put("latitude", pubManager.getLatitude());
        paramsMap.put("phoneSystem", DeviceUtils.getSdkVersion());
        paramsMap.put("brand", DeviceUtils.getDeviceBrand());
        paramsMap.put("gpsCityName", pubManager.getChannelCode());
        paramsMap.put("gpsProvinceName", pubManager.getSecretKey());
        // A null or empty account id or client key is sent as "", so both keys are always present
        // in the map.
        if (!TextUtils.isEmpty(pubManager.getSbAccountId())) {
            paramsMap.put("shebaoAccountID", pubManager.getSbAccountId());
        } else {
            paramsMap.put("shebaoAccountID", "");
        }

        if (!TextUtils.isEmpty(pubManager.getClientKey())) {
            paramsMap.put("creditReportNO", pubManager.getClientKey());
        } else {
            paramsMap.put("creditReportNO", "");
        }
        HttpUtilForProductModel.post(context, ApiEndpoints.userBindingUrl, paramsMap, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object result) {
                ProductBindingOutput bindingOutput = JsonParser.parse(result.toString(), ProductBindingOutput.class);
                if (bindingOutput.getFlag()) {
                    ProductBindingBean productBindingBean = bindingOutput.getData();
                    // userId and deviceId both become the returned uid. This must happen before
                    // buildRequestSign, which reads deviceId, and before openProductDetailV2,
                    // which sends userId.
                    pubManager.setUserId(productBindingBean.getUid());
                    pubManager.setDeviceId(productBindingBean.getUid());
                    buildRequestSign();
                    // An existing order skips the detail request and opens the order page using
                    // the title and URL from the binding reply.
                    if (productBindingBean.isHasOrder()) {
                        Intent intent = new Intent();
                        intent.setClass(context, SSDWebViewForProductActivity.class);
                        intent.putExtra("title", productBindingBean.getLoanDetailTitle());
                        intent.putExtra("url", productBindingBean.getLoanDetailURL());
                        context.startActivity(intent);
                    } else {
                        ProductLauncher.openProductDetailV2(context, id, productName);
                    }
                } else {
                    ToastUtils.showToast(context, bindingOutput.getMsg());
                }

            }
        });
    }

    /**
     * Joins deviceId, partnerCode and appId with commas, hashes the result with Md5Util,
     * upper-cases it and stores it through setPushToken. For ids "u1", "p2" and "a3", the hashed
     * input is "u1,p2,a3", and a null getter contributes the text "null". Rerun this whenever one
     * of the three values changes, as the binding callback does.
     */
    public static void buildRequestSign() {
        PubManager pubManager = PubManager.getInstance();
        StringBuffer tr3 = new StringBuffer();
        tr3.append(pubManager.getDeviceId() + ",");
        tr3.append(pubManager.getPartnerCode() + ",");
        tr3.append(pubManager.getAppId());
        String sign = Md5Util.md5(tr3.toString()).toUpperCase();
        pubManager.setPushToken(sign);
    }

    /**
     * Sends uid and version "2" instead of the device id and leaves the org id untouched. The web
     * page is titled with the caller's productName rather than a server title.
     */
    public static void openProductDetailV2(final Context context, final String id, final String productName) {
        final PubManager pubManager = PubManager.getInstance();

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", pubManager.getUserId());
        paramsMap.put("version", "2");
        paramsMap.put("productID", id);

        HttpUtilForProductModel.get(context, ApiEndpoints.productDetailApiUrl, paramsMap, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object result) {
                ProductDetail productDetail = JsonParser.parse(result.toString(), ProductDetail.class);
                if (productDetail.getFlag()) {
                    Intent intent = new Intent();
                    if (TextUtils.isEmpty(productDetail.getData().getLoanDetailURL())) {
                        intent.setClass(context, ProductDetailActivity.class);
                        intent.putExtra("productdetail", productDetail.getData());
                        intent.putExtra("productName", productName);
                    } else {
                        intent.setClass(context, SSDWebViewForProductActivity.class);
                        intent.putExtra("title", productName);
                        intent.putExtra("url", productDetail.getData().getLoanDetailURL());
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, productDetail.getMsg());
                }
            }
        });
    }

    /**
     * Edits the dialog's window LayoutParams and applies them through setAttributes before show().
     * On a 1080x1920 screen, x is -540 and y is 960; the width comes from wm's default display. A
     * touch outside dismisses the dialog.
     */
    public static void showCenteredDialog(final Context context,String userPhone,CallPhoneDialog.ChoiceListener listener,WindowManager wm) {
        final CallPhoneDialog dialog = new CallPhoneDialog(context, ResourceIds.Style.MyDialog,userPhone);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.x = -DisplayHelper.getInstance(context).getScreenWidth() / 2;//设置dialog的x坐标
        p.y = DisplayHelper.getInstance(context).getScreenHeight() / 2;//设置dialog的y坐标
        p.width = d.getWidth(); // 宽度
        dialog.setListener(listener);
        dialog.getWindow().setAttributes(p);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void emptyStub(Context context,String subControlKey){

    }
}
