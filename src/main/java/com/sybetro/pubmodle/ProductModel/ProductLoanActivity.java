/*
 * Runs a loan-amount screen. On start it asks the calculation endpoint for the product's terms,
 * fee lines, amount limits and tip, and fills the fields. A background task then turns the term
 * list into wheel labels and picks out the rate, per-period payment and payout lines. Confirming a
 * term in the wheel dialog, or the loan layout's bottom moving down by more than a third of the
 * screen height, stores a new term and amount and repeats the calculation. The fields amount,
 * term, termList, maxAmount and minAmount carry values between these paths, and the next button
 * submits amount and term and opens the returned detail URL in a web view.
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.BaseKeyValue;
import com.sybetro.pubmodle.Model.Output.ProductLoanOutput;
import com.sybetro.pubmodle.Model.Output.ProductLoanResultOutput;
import com.sybetro.pubmodle.Model.TermKeyValue;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.config.SubControlHelper;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.dialog.ResultListener;
import com.sybetro.pubmodle.http.HttpUtilForProductModel;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself on its own loan layout so that size changes of that layout trigger the amount
 * check in onLayoutChange.
 */
public class ProductLoanActivity extends BaseActivity2 implements View.OnLayoutChangeListener{
    private Context context;
    private PubManager userInfo;
    TextView titleText;
    TextView termView;
    private View wheelContainer;
    private SSDWheelView wheelView;
    /**
     * Wheel labels, emptied by each LoanInfoTask constructor and refilled in its onPostExecute;
     * the same list object is handed to the picker, so it shows whatever is present when the
     * dialog opens.
     */
    private ArrayList<String> termLabels = new ArrayList<>();
    /**
     * -1 means no wheel selection since the last confirm; reset after each confirmed scroll.
     */
    private int selectedIndex = -1;
    /**
     * Keeps the last selected index across confirms and is read by onLayoutChange; -1 there means
     * the first term is used.
     */
    private int pendingIndex = -1;

    public static ProductLoanActivity instance;
    EditText moneyInput;
    TextView rateView;
    TextView payView;
    TextView getMoneyView;
    TextView tipView;
    ImageView backButton;
    TextView nextButton;

    private List<BaseKeyValue> feeItems = new ArrayList<>();
    private List<TermKeyValue> termList = new ArrayList<>();

    /**
     * Both start at 0 and are the values sent with every calculation and submit request.
     */
    private int amount = 0;
    private int term = 0;
    private int screenHeight = 0;
    /**
     * A third of the screen height, for example 640 on a 1920-pixel screen.
     */
    private int layoutThreshold = 0;
    /**
     * Kept as strings from the server and parsed as ints in onLayoutChange; null until the first
     * successful calculation.
     */
    private String maxAmount;
    private String minAmount;
    private LinearLayout loanLayout;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_product_loan_activity;
    }

    @Override
    protected void initData() {
        context = this;
        instance = this;
        userInfo = PubManager.getInstance();
        // bindViews must run first because initWheel writes to titleText and the later steps use
        // the bound views.
        bindViews();
        initWheel();
        // The first request sends amount 0 and term 0 and lets the server supply defaults.
        loadProductInfo(0);
        bindListeners();
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        // Computed before the layout listener is added, since onLayoutChange compares against it.
        layoutThreshold = screenHeight/3;
        loanLayout.addOnLayoutChangeListener(this);

    }

    private void bindViews() {
        titleText=(TextView)findViewById(ResourceIds.IdRes.center);
        termView = (TextView) findViewById(ResourceIds.IdRes.tv_product_loan_term);
        moneyInput = (EditText) findViewById(ResourceIds.IdRes.et_product_loan_money);
        rateView = (TextView) findViewById(ResourceIds.IdRes.tv_product_loan_rate);
        payView = (TextView) findViewById(ResourceIds.IdRes.tv_product_loan_pay);
        getMoneyView = (TextView) findViewById(ResourceIds.IdRes.tv_product_loan_get_money);
        tipView = (TextView) findViewById(ResourceIds.IdRes.tv_product_loan_tip);
        backButton = (ImageView) findViewById(ResourceIds.IdRes.back);
        nextButton = (TextView) findViewById(ResourceIds.IdRes.tv_product_next);
        loanLayout= (LinearLayout) findViewById(ResourceIds.IdRes.ll_product_loan);
        
    }

    private void initWheel() {
        titleText.setText("选择金额");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated once without a parent and reused as the dialog content each time the picker
        // opens.
        wheelContainer = inflater.inflate(ResourceIds.LayoutRes.ssd_wheel_basic, null);
        wheelView = (SSDWheelView) wheelContainer.findViewById(ResourceIds.IdRes.basic_wheel);
    }

    private void bindListeners() {
        termView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no calculation has finished yet, termLabels is empty and the wheel has no
                // items.
                showTermPicker(termLabels, termView);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Called on every tap, before either validation below.
                SubControlHelper.emptyStub(context, "91-loan-" + userInfo.getOrgId() + "-sub");

                if (TextUtils.isEmpty(termView.getText().toString())) {
                    ToastUtils.showToast(context, "请选择贷款期限!");
                    return;
                }
                if (TextUtils.isEmpty(moneyInput.getText().toString())) {
                    ToastUtils.showToast(context, "请输入贷款额度!");
                    return;
                }
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("uid", userInfo.getUserId());
                // amount and term are the values last accepted from the server, the picker or
                // onLayoutChange, not the raw field text that was checked above.
                params.put("amount", amount);
                params.put("productID", userInfo.getOrgId());
                params.put("term", term);
                // On success the detail URL is opened in a web view and this screen closes; on
                // failure the server message is shown.
                HttpUtilForProductModel.get(context, ApiEndpoints.loanSubmitUrl, params, true, new AbstractResultCallback() {
                    @Override
                    public void onResult(Object response) {
                        ProductLoanResultOutput output = JsonParser.parse(response.toString(), ProductLoanResultOutput.class);
                        if (output.getFlag()) {
                            String productUrl = output.getData().getLoanDetailUrl();
                            // Picks the separator so the user id joins an existing query, e.g.
                            // "detail?a=1" becomes "detail?a=1&rbiId=…", while "detail" becomes
                            // "detail?rbiId=…".
                            if (productUrl.contains("?")) {
                                productUrl = productUrl + "&rbiId=" + userInfo.getUserId();
                            } else {
                                productUrl = productUrl + "?rbiId=" + userInfo.getUserId();
                            }
                            Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                            intent.putExtra("title", output.getData().getTitle());
                            intent.putExtra("url", productUrl);
                            startActivity(intent);
                            // Closing here means going back from the web view does not return to
                            // this form.
                            finish();
                        } else {
                            ToastUtils.showToast(context, output.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * The parameter shadows the term field, so the request carries the given term together with
     * the current amount field.
     */
    private void loadProductInfo(int term){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("amount", amount);
        params.put("productID", userInfo.getOrgId());
        params.put("term", term);//期限ID
        HttpUtilForProductModel.get(context, ApiEndpoints.loanCalUrl, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object response) {
                ProductLoanOutput output = JsonParser.parse(response.toString(), ProductLoanOutput.class);
                if (output.getFlag()) {
                    // Each success replaces both lists entirely; a failed response leaves the
                    // previous lists and fields untouched.
                    termList.clear();
                    feeItems.clear();
                    termList.addAll(output.getData().getTermList());
                    feeItems.addAll(output.getData().getItem());
                    // A server term of 0 leaves the term text and field as they were.
                    if(output.getData().getTerm() != 0){
                        termView.setText(""+output.getData().getTerm());
                        // Qualified with the outer class because the method parameter hides the
                        // field.
                        ProductLoanActivity.this.term = (int) output.getData().getTerm();
                    }
                    if(output.getData().getAmount() > 0){
                        moneyInput.setText(""+output.getData().getAmount());
                        amount = (int) output.getData().getAmount();
                    }else{
                        // With no server amount, the hint shows the range, for example
                        // "请输入借款金额(500-5000)" when the limits are 500 and 5000.
                        moneyInput.setHint("请输入借款金额("+output.getData().getMinAmount()+"-"+output.getData().getMaxAmount()+")");
                    }
                    maxAmount = output.getData().getMaxAmount();
                    minAmount = output.getData().getMinAmount();
                    tipView.setText(output.getData().getTip());
                    // The task receives copies of both lists, so later clears here do not affect
                    // its work.
                    new LoanInfoTask(feeItems,termList).execute();
                } else {
                    ToastUtils.showToast(context, output.getMsg());
                }
            }
        });
    }
    private void showTermPicker(final ArrayList<String> data, final TextView targetView) {
        // The wheel is reset to the first item on every open.
        wheelView.setWheelItemList(data);
        wheelView.setCurrentItem(0);
        wheelView.setOnSelectListener(new SSDWheelView.OnWheelSelectListener() {
            @Override
            public void onSelect(int index, String item) {
                // The field text changes as soon as the wheel selects, before the dialog is
                // confirmed or cancelled.
                targetView.setText(item);
                selectedIndex = index;
                pendingIndex = index;
            }
        });
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onPositive(Object object) {
                // 点击确定时操作，若点击确定未触发滚动，默认触发第一个
                if (selectedIndex == -1) {
                	pendingIndex = 0;
                	// termList.get(0) needs at least one term; labels and terms share the same
                	// order, so index 0 matches the first label.
                	term = termList.get(0).getValue();
                	loadProductInfo(term);
                    targetView.setText(data.get(0));
                } else {
                	// pendingIndex is the last scrolled index, and because labels are built from
                	// termList in order it picks the matching term value.
                	term = termList.get(pendingIndex).getValue();
                	loadProductInfo(term);
                    // After this, the next dialog opened without scrolling takes the first branch
                    // again.
                    selectedIndex = -1; // reset
                }
            }

            @Override
            public void onNegative(Object object) {
            }
        };
        DialogHelper.getInstance().showCustomViewDialog(context, wheelContainer, "确定",
                "取消", resultListener);
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Requiring both bottoms to be non-zero skips the first layout pass; for example, with a
        // threshold of 640, a bottom moving from 1000 to 1700 grows by 700 and runs the check.
        if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > layoutThreshold) ){
            String editAmount = moneyInput.getText().toString().trim();

            // With no term ever picked, the first term is used, so nothing is checked until a
            // calculation has filled termList.
            if (termList.isEmpty() || maxAmount == null) {
                return;
            }
            // The term follows the last picked index, or the first term if none was ever picked.
            final int index = pendingIndex != -1 ? pendingIndex : 0;
            this.term = termList.get(index).getValue();
            if (!TextUtils.isEmpty(editAmount)) {

                // Comparing lengths before parsing keeps overlong input out of parseInt: with
                // maxAmount "5000", up to four characters are parsed, while "50000" goes straight
                // to the maximum.
                if (editAmount.length() <= maxAmount.length()) {
                    int inputAmount = Integer.parseInt(editAmount);
                    // An unchanged amount sends no request, so repeated layout changes do not
                    // repeat the calculation.
                    if (inputAmount != amount) {
                        // Out-of-range input is replaced by the maximum, e.g. with limits 500 to
                        // 5000, typing 300 sets the field and amount to 5000.
                        if (inputAmount < Integer.parseInt(minAmount) || inputAmount > Integer.parseInt(maxAmount)) {
                            ToastUtils.showToast(context, "请输入在贷款额度内的金额");
                            moneyInput.setText(""+maxAmount);
                            amount = Integer.parseInt(maxAmount);
                            loadProductInfo(term);
                        } else {
                            amount = inputAmount;
                            loadProductInfo(term);
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "请输入在贷款额度内的金额");
                    moneyInput.setText(""+maxAmount);
                    amount = Integer.parseInt(maxAmount);
                    loadProductInfo(term);
                }

            }

        }

    }

    /**
     * Builds the wheel labels and extracts three fee lines off the main thread, then shows them on
     * it.
     */
    private class LoanInfoTask extends AsyncTask<List<String>, Integer, List<String>> {
        private List<BaseKeyValue> feeItems;
        private List<TermKeyValue> termList;
        private String rate;
        private String periodPayment;
        private String payoutAmount;
        /**
         * Runs on the calling thread, so the wheel labels are already empty before the result
         * refills them. The task keeps copies of the activity's lists.
         */
        public LoanInfoTask(List<BaseKeyValue> feeItems1,List<TermKeyValue> termList1) {
        	this.feeItems = new ArrayList<>(feeItems1);
        	this.termList = new ArrayList<>(termList1);
            termLabels.clear();
        }

        @Override
        protected List<String> doInBackground(List<String>... params) {
        	// Labels follow termList order, which is what lets the picker's index select the
        	// matching term value.
        	List<String> labels = new ArrayList<>();
        	for(int i=0;i<this.termList.size();i++){
        		labels.add(this.termList.get(i).getName());
        	}
			// Titles must match exactly; if a title repeats, the last one wins, and a missing
			// title leaves its field null.
			for (int i = 0; i <feeItems.size(); i++) {
				if("贷款费率".equals(feeItems.get(i).getTitle())){
					rate = feeItems.get(i).getContent();
				}
				if("每期应还".equals(feeItems.get(i).getTitle())){
					periodPayment = feeItems.get(i).getContent();
				}
				if("到账金额".equals(feeItems.get(i).getTitle())){
					payoutAmount = feeItems.get(i).getContent();
				}
			}
            return labels;
        }
        /**
         * Runs on the main thread, so the shared termLabels list and the views are updated here;
         * null fee lines are shown as empty text, and Html.fromHtml renders any markup in the
         * contents.
         */
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            termLabels.clear();
            termLabels.addAll(result);
            rateView.setText(Html.fromHtml(rate == null ? "" : rate));
            payView.setText(Html.fromHtml(periodPayment == null ? "" : periodPayment));
            getMoneyView.setText(Html.fromHtml(payoutAmount == null ? "" : payoutAmount));
        }
    }
}
