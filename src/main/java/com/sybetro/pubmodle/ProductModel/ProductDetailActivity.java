/*
 * Shows a product's checklist of required information, its agreements and an apply button.
 * initData reads the product detail bean and name from the intent and wires the views, and every
 * onResume posts to loanQuotaUrl to refresh the required items, the apply button's text and
 * enabled state, and preCalFlag. Tapping an item opens either a native screen chosen by its infoNO
 * or a web page for result; a returned "msg" is kept and sent back as info_<currentInfoNo> on the
 * next refresh. Once the agreement box is checked, the apply button goes to the response's H5
 * link, a loan submit request, or ProductLoanActivity, depending on the latest refresh.
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Activity.SwitchSheBaoActivity;
import com.sybetro.pubmodle.Model.BaseKeyValue;
import com.sybetro.pubmodle.Model.Output.ProductLoanResultOutput;
import com.sybetro.pubmodle.Model.Output.ProductRequiredOutput;
import com.sybetro.pubmodle.Model.Output.SheBaoListOutput;
import com.sybetro.pubmodle.Model.ProductModelBeans.ProductDetailBean;
import com.sybetro.pubmodle.Model.ProductModelRequired;
import com.sybetro.pubmodle.ProductModel.OcrInformation.OcrActivity;
import com.sybetro.pubmodle.ProductModel.OcrInformation.OcrCreditCardActivity;
import com.sybetro.pubmodle.ProductModel.adapter.ProductModelAdapter;
import com.sybetro.pubmodle.ProductModel.dynamicbasicinfo.ProductBasicInfoActivity;
import com.sybetro.pubmodle.ProductModel.dynamicbasicinfo.ProductContactActivity;
import com.sybetro.pubmodle.View.AnimCheckBox;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.ResourceIds.IdRes;
import com.sybetro.pubmodle.ResourceIds.LayoutRes;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.callback.Marker;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.config.ProductLauncher;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.ItemSelectListener;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.SSDNoScrollListView;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.google.gson.Gson;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return LayoutRes.ssd_product_details_activity;
    }

    TextView titleView;
    SSDNoScrollListView conditionList;
    TextView subButton;
    AnimCheckBox agreeCheckBox;
    LinearLayout agreementLayout;
    ImageView backButton;
    TextView faqButton;

    /**
     * Read from the "productdetail" extra; findViews and bindViews dereference its agreement and
     * issues without checks, so the extra is expected to be present.
     */
    private ProductDetailBean productDetail;
    private Context context;
    /**
     * Filled once in bindViews in the same order as the agreement list, so an index picked in the
     * dialog maps straight back to the matching agreement.
     */
    private List<String> agreementTitles = new ArrayList<>();

    private ProductModelAdapter requiredAdapter;
    /**
     * Latest parsed response from loanQuotaUrl, replaced on each refresh; the apply handler reads
     * applyBtn from it. It stays null until the first response arrives.
     */
    private ProductRequiredOutput requiredOutput;
    /**
     * The same list handed to the adapter, so a clicked row position indexes it directly.
     */
    private List<ProductModelRequired> requiredList;

    private PubManager userSession;

    /**
     * Last "msg" returned by a page that finished with result code 1. It is sent as
     * info_<currentInfoNo> on every refresh and stays until another result replaces it.
     */
    private String resultMsg = "";
    /**
     * Set when a web item or item 201 is opened, so the returned result is reported under that
     * item's number.
     */
    private String currentInfoNo = "";  //标记当前的infoNo
    private String productName = "";
    private LinearLayout agreementShowLayout;

    /**
     * Null until a successful refresh. Only the exact string "false" triggers requestLoanResult;
     * any other value, including null, opens ProductLoanActivity.
     */
    private String preCalFlag;

    @Override
    protected void initData() {
        context = this;
        userSession = PubManager.getInstance();
        productDetail = (ProductDetailBean) getIntent().getSerializableExtra("productdetail");
        productName = getIntent().getStringExtra("productName");

        // productDetail must be assigned before this call because findViews reads the agreement
        // visibility, and findViews must run before bindViews, which fills those views.
        findViews();
        bindViews();
        setListeners();
    }

    private void findViews() {
        titleView = (TextView) findViewById(IdRes.center);
        conditionList = (SSDNoScrollListView) findViewById(IdRes.list_product_details_condition);
        subButton = (TextView) findViewById(IdRes.tv_product_details_sub);
        agreeCheckBox = (AnimCheckBox) findViewById(IdRes.cb_product_details);
        agreementLayout = ( LinearLayout) findViewById(IdRes.ll_agreement);
        backButton = (ImageView) findViewById(IdRes.back);
        faqButton = (TextView) findViewById(IdRes.tv_right);

        agreementShowLayout = (LinearLayout) findViewById(IdRes.ll_agreement_show);

        // The agreement row with its checkbox is shown only when the detail bean marks the
        // agreement visible.
        if (productDetail.getAgreement().isVisible()){
            agreementShowLayout.setVisibility(View.VISIBLE);
        }else {
            agreementShowLayout.setVisibility(View.GONE);
        }

    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        conditionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRequiredItemClick(position);
            }
        });

        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying requires the agreement checkbox; otherwise a toast asks the user to
                // check it and nothing else happens.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.showToast(context, "请先勾选协议！");
                    return;
                }
                trackClick("1020191010000"+userSession.getOrgId()+"立即申请",titleView.getText().toString()+"-立即申请");

                Intent intent = new Intent();

                // An empty or null link keeps the native flow. Example: link "" with preCalFlag
                // "false" submits the loan, and the same link with preCalFlag "true" opens
                // ProductLoanActivity.
                if (TextUtils.isEmpty(requiredOutput.getData().getApplyBtn().getLink())){
                    if ("false".equals(preCalFlag)){
                        requestLoanResult();
                    }else {
                        intent.setClass(context, ProductLoanActivity.class);
                        startActivity(intent);
                        // Finishing after the launch means Back from the next screen does not
                        // return to this checklist.
                        finish();
                    }
                }else {
                    // 进入H5 申请页面
                    intent.setClass(context,SSDWebViewForProductActivity.class);
                    intent.putExtra("url",requiredOutput.getData().getApplyBtn().getLink());
                    intent.putExtra("title",requiredOutput.getData().getApplyBtn().getTitle());
                    startActivity(intent);
                    finish();
                }
            }
        });

        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                intent.putExtra("url",productDetail.getIssues().getLink());
                intent.putExtra("title","常见问题");
                startActivity(intent);
            }
        });


        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("1020191010000+"+ PubManager.getInstance().getOrgId()+"+协议",titleView.getText().toString()+"-协议");

                // The dialog lists agreementTitles; the selected index is used to fetch that
                // agreement's content as the URL and its title.
                DialogHelper.getInstance().showListDialog(context, agreementTitles, new ItemSelectListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        String url = productDetail.getAgreement().getAgreements().get(index).getContent();
                        String title = productDetail.getAgreement().getAgreements().get(index).getTitle();

                        Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * Builds the social-security login URL by appending uid, appid, secret and rbiId to
     * shebaoLoginUrl. It uses request code 1 so a result from that page reaches onActivityResult
     * like any other web item.
     */
    private void openSheBaoQuery() {
        Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
        String uid = "" + userSession.getDeviceId();
        String appid = userSession.getPartnerCode();
        String secret = userSession.getPushToken();
        String url = ApiEndpoints.shebaoLoginUrl + "uid=" + uid + "&appid=" + appid + "&secret=" + secret+"&rbiId="+userSession.getUserId();
        intent.putExtra("title", "登录");
        intent.putExtra("url", url);
        startActivityForResult(intent, 1);
        //埋点
        ProductLauncher.emptyStub(context,"SBDHOME-chaxun");
    }

    /**
     * Logs the tap with the item's title, then routes native items through handleRequiredItem and
     * all others to a web page opened for result.
     */
    private void onRequiredItemClick(int pos) {
        ProductModelRequired required = requiredList.get(pos);
        UACountUtil.NewCountBtn("1020191010000+"+userSession.getOrgId()+"+"+required.getTitle(),required.getTitle(),titleView.getText().toString()+"-"+required.getTitle(),context);
        if (required.isNative()) {
            handleRequiredItem(required);
        } else {
            // Recorded before launching so the page's returned msg is reported under this item's
            // number on the next refresh.
            currentInfoNo = "" + required.getInfoNO();
            Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
            intent.putExtra("url", required.getLink());
            intent.putExtra("title",required.getTitle());
            startActivityForResult(intent, 1);
        }
    }

    private void handleRequiredItem(ProductModelRequired required) {
        Intent intent = null;
        // Each handled infoNO maps to one screen or action; a value with no matching case does
        // nothing. Cases 3 and 10 open the same screen and differ only in the "type" extra, 0 or
        // 1.
        switch (required.getInfoNO()) {
            case 2:
                intent = new Intent(context, ProductPhotoActivity.class);
                intent.putExtra("idcardinfoid",required.getInfoID());
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(context, ProductBankActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(context, ProductPhoneActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(context, ProductBasicInfoActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case 10:
                intent = new Intent(context, ProductBasicInfoActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case 9:
                intent = new Intent(context, ProductContactActivity.class);
                startActivity(intent);
                break;
            case 11:
                intent = new Intent(context,SSDWebViewActivity.class);
                intent.putExtra("url",required.getLink());
                intent.putExtra("title",required.getTitle());
                startActivity(intent);
                break;
            case 1:
                Map<String,Object> params = new HashMap<>();
                params.put("uid", userSession.getDeviceId());
                params.put("appid", userSession.getPartnerCode());
                params.put("secret", userSession.getPushToken());
                // Queries the stored social-security accounts with the device id, partner code and
                // push token as credentials.
                HttpUtilForProductModel.post(context, ApiEndpoints.shebaoAllAccountInfoUrl, params, true, new AbstractResultCallback() {
                    @Override
                    public void onResult(Object responseObj) {
                        SheBaoListOutput sheBaoListOutput = new Gson().fromJson(responseObj.toString(), SheBaoListOutput.class);
                        if (sheBaoListOutput.getFlag()) {
                            // With at least one account, the first one's id is stored in the
                            // session and passed to SwitchSheBaoActivity. With none, the login
                            // page opens instead, and a false flag only shows the server message.
                            if (sheBaoListOutput.getDatas().size() != 0) {
                                Intent intent = new Intent(context, SwitchSheBaoActivity.class);
                                // Stored in the session because requestRequiredInfo sends it as
                                // shebaoAccountID on later refreshes.
                                userSession.setSbAccountId("" + sheBaoListOutput.getDatas().get(0).getAccountID());
                                intent.putExtra("accountid", userSession.getSbAccountId());
                                startActivity(intent);
                            } else {
                                openSheBaoQuery();
                            }
                        } else {
                            ToastUtils.showToast(context, sheBaoListOutput.getMsg());
                        }
                    }

                });
                break;

            case 12:
                startActivity(new Intent(context, OcrActivity.class));
                break;

            case 13:
                intent = new Intent(context, OcrCreditCardActivity.class);
                intent.putExtra("uid",userSession.getUserId());
                intent.putExtra("creditCardID",userSession.getAccessToken());
                startActivity(intent);
                break;

            case 201:
                // Recorded like a web item so a later result is reported as info_201. The activity
                // is then handed to the current product with an empty Marker.
                currentInfoNo = "" + required.getInfoNO();
                userSession.getCurrentProduct().onActivityResult(this, new Marker() {

                });
                break;
        }
    }


    /**
     * Sets the title and FAQ button visibility and attaches an empty adapter, which the first
     * refresh fills.
     */
    private void bindViews() {
        titleView.setText(productName);
        if (productDetail.getIssues().isVisible()) {
            faqButton.setText("常见问题");
            faqButton.setVisibility(View.VISIBLE);
        } else {
            faqButton.setVisibility(View.GONE);
        }

        //ListView
        requiredAdapter = new ProductModelAdapter(context);
        conditionList.setAdapter(requiredAdapter);

        // Titles are collected only when the agreement section is visible and has entries;
        // otherwise the list stays empty and the dialog has nothing to show.
        if (productDetail.getAgreement().isVisible() && productDetail.getAgreement().getAgreements().size() > 0) {
            for (BaseKeyValue keyValue : productDetail.getAgreement().getAgreements()) {
                agreementTitles.add(keyValue.getTitle());
            }
        }
    }

    /**
     * 获取该模块需要完成的信息
     */
    private void requestRequiredInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userSession.getUserId());
        params.put("productID", userSession.getOrgId());
        params.put("operatorDetailID", userSession.getTenantId());
        // The key carries the item number. Example: with currentInfoNo "7" and resultMsg "ok" the
        // request contains info_7=ok, and before any item is opened it sends the key "info_" with
        // an empty value.
        params.put("info_" + currentInfoNo, resultMsg);

        params.put("version","2");
        params.put("shebaoAccountID",userSession.getSbAccountId());
        params.put("appId",userSession.getImei());

        params.put("sbAppId",userSession.getMerchantId());
        params.put("appUserId",userSession.getAddress());
        params.put("creditCardID",userSession.getAccessToken());

        // reportNo is added only when the session has a non-empty client key, so the request omits
        // it rather than sending it blank.
        if (!TextUtils.isEmpty(userSession.getClientKey())){
            params.put("reportNo",userSession.getClientKey());
        }

        HttpUtilForProductModel.post(context, ApiEndpoints.loanQuotaUrl, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                // On success the list, adapter, button text, enabled state and preCalFlag are all
                // taken from this one response, keeping the screen consistent with what the server
                // returned.
                requiredOutput = JsonParser.parse(responseObj.toString(), ProductRequiredOutput.class);
                if (requiredOutput.getFlag()) {
                    requiredList = requiredOutput.getData().getRequiredInfo();
                    requiredAdapter.setProducts(requiredList);
                    subButton.setText(requiredOutput.getData().getApplyBtn().getText());

                    // The button's enabled state follows isClick on every refresh, so it can be
                    // turned back on after a previous response disabled it.
                    if (!requiredOutput.getData().getApplyBtn().isClick()){
                        subButton.setEnabled(false);
                    }else {
                        subButton.setEnabled(true);
                    }

                    preCalFlag = requiredOutput.getData().getIsShowPreCal();
                } else {
                    ToastUtils.showToast(context, requiredOutput.getMsg());
                }
            }
        });
    }

    /**
     * Submits the loan for the current user and product, then opens the returned detail page in a
     * web view and closes this screen; a false flag only shows the server message.
     */
    public void requestLoanResult() {
        Map<String,Object> params = new HashMap<>();
        params.put("uid",userSession.getUserId());
        params.put("productID",userSession.getOrgId());
        HttpUtilForProductModel.post(context, ApiEndpoints.loanSubmitUrl, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                ProductLoanResultOutput loanResultOutput = JsonParser.parse(responseObj.toString(), ProductLoanResultOutput.class);
                if (loanResultOutput.getFlag()) {
                    String resultUrl = loanResultOutput.getData().getLoanDetailUrl();
                    if (resultUrl.contains("?")) {
                        resultUrl = resultUrl + "&rbiId=" + userSession.getUserId();
                    } else {
                        resultUrl = resultUrl + "?rbiId=" + userSession.getUserId();
                    }

                    //Launch WebView
                    Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                    intent.putExtra("title", loanResultOutput.getData().getTitle());
                    intent.putExtra("url", resultUrl);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(context, loanResultOutput.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume, including each return from an item screen, updates the
        // checklist's completion state and sends any newly returned msg.
        requestRequiredInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, and its intent is expected to carry "msg". Other codes
        // leave resultMsg unchanged, so the previous value is sent again.
        if (resultCode == 1) {
            resultMsg = data.getStringExtra("msg");
        }
    }

    /**
     * Sends the button code with the current screen title as the second argument and the given
     * content as the third.
     */
    public void trackClick(String btnCode,String btnContent){
        UACountUtil.NewCountBtn(btnCode,titleView.getText().toString(),btnContent,context);
    }

}
