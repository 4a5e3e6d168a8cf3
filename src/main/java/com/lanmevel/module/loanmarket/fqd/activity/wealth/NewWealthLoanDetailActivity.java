package com.lanmevel.module.loanmarket.fqd.activity.wealth;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsanex.treefinancetools.ToastUtils;
import com.lanmevel.module.loanmarket.fqd.activity.base.BaseActivity2;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.bean.wealth.NewLoanDetailBean;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.fqd.util.ImageLoader2;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.ResourceIds;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.callback.HttpCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The native detail page of a product ("productId"): its amounts, term, rate and conditions from
 * the server, and an apply button that opens the product for a logged-in user.
 */
public class NewWealthLoanDetailActivity extends BaseActivity2 {
    private ProductMsgDetail product;

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutRes.lm_activity_new_wealth_loan_detail;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(ResourceIds.IdRes.center)).setText("产品详情");
    }

    @Override
    public void initExtras() {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", getIntent().getStringExtra("productId"));
        HttpClient.getRequest(this, "https://api.loan-service.example/mfabric/cspadve/product/detail.json", params, true, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                NewLoanDetailBean bean = JsonParser.parse(data, NewLoanDetailBean.class);
                if (bean != null && bean.getProductMsgDetailBO() != null) {
                    showProduct(bean.getProductMsgDetailBO());
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void showProduct(ProductMsgDetail detail) {
        product = detail;
        ImageLoader2.loadImage(this, detail.getLogo(), (ImageView) findViewById(ResourceIds.IdRes.iv_icon));
        ((TextView) findViewById(ResourceIds.IdRes.tv_name)).setText(detail.getName());
        ((TextView) findViewById(ResourceIds.IdRes.tv_money)).setText(detail.getLoanMinAmount() + detail.getLoanMinAmountUnit()
                + "~" + detail.getLoanMaxAmount() + detail.getLoanMaxAmountUnit());
        ((TextView) findViewById(ResourceIds.IdRes.tv_term)).setText("期限 " + detail.getLoanTermMin() + "~"
                + detail.getLoanTermMax() + detail.getInterestTypeUnit());
        ((TextView) findViewById(ResourceIds.IdRes.tv_rate)).setText(detail.getInterestRateUnit() + "利率 " + detail.getInterestRate() + "%");
        ((TextView) findViewById(ResourceIds.IdRes.tv_condition)).setText(lines(detail.getRequirementList()));
    }

    private static String lines(List<String> items) {
        return TextUtils.join("\n", items);
    }

    @Override
    public void initListeners() {
        findViewById(ResourceIds.IdRes.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ResourceIds.IdRes.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product == null) {
                    return;
                }
                if (LoanMarketManager.getInstance().isConfigured()) {
                    ProductJumper.openProduct(NewWealthLoanDetailActivity.this, product);
                } else {
                    ToastUtils.showToast(NewWealthLoanDetailActivity.this, "请先登录");
                }
            }
        });
    }
}
