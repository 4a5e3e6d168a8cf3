/*
 * Collects a loan application (amount, term and purpose) on an Android screen, fills it in from an
 * existing order, and posts it back to the server. init reads orderId and op_type from the
 * launching Intent, builds the two option grids, wires the listeners and then queries the order. A
 * successful query copies the amount, term and use into the edit box, the fields and the grid
 * highlights. Grid taps set the loanTerm and loanUse codes. submit checks the typed amount and
 * both codes, records analytics events, then sends the save request built from the same fields.
 */
package com.lanmevel.module.loanmarket.fqd.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.utils.ClearEditText;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.adapter.HelpLoanGridAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.ApplicateState;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.fqd.util.LogUtil;
import com.galsanex.treefinancetools.ToastUtils;
import com.lanmevel.module.loanmarket.quickloan.view.NoScrollGridView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLoanActivity extends Activity {


    ClearEditText loanMoneyEdit;
    TextView loanLabel;
    TextView submitButton;
    NoScrollGridView loanDataGrid;
    NoScrollGridView loanUseGrid;
    TextView backButton;
    TextView titleText;
    private Context context;
    private HelpLoanGridAdapter termAdapter;
    private HelpLoanGridAdapter useAdapter;
    private List<String> termList = new ArrayList<>();
    private List<String>useList=new ArrayList<>();
    RelativeLayout nativeLayout;
    ImageView   clearImage;
    /**
     * Order id used by both the query and the save request; set to an empty string when the Intent
     * carries no "orderId" extra, so the request maps never receive null for it.
     */
    private String orderId;
    /**
     * Term code sent to the server, one of "3", "6", "9", "12", "24", or "25" for the
     * over-24-months option; it stays empty until a grid tap or a restored order sets it, and
     * submit refuses to continue while it is empty.
     */
    private  String loanTerm="";
    /**
     * Purpose code sent to the server, such as "DAILY" or "BUY_CAR"; it is empty until chosen or
     * restored, and submit blocks while it is empty.
     */
    private  String loanUse="";
    /**
     * Raw text of the amount box, captured at the start of submit and sent unchanged as
     * loanAmount.
     */
    private  String loanAmount="";
    /**
     * Replaced by the "op_type" Intent extra when that extra is present; sent as operationType in
     * the save request.
     */
    private  String opType="SAVE";  //申请的操作类型，默认 SAVE
    /**
     * Set to the most recently initialized instance in init.
     */
    public static  ApplyLoanActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lm_activity_help_loan_apply);
        init();

    }

    /**
     * Order matters: the Intent values are read first because queryOrder sends orderId, and the
     * views must exist before the listeners are attached and before the query callback writes into
     * them.
     */
    protected void   init  (){

        this.context=this;
        current=this;
        orderId=getIntent().getStringExtra("orderId");
        if (orderId==null){
            orderId="";
        }
        if (getIntent().getStringExtra("op_type")!=null){
            opType=getIntent().getStringExtra("op_type");
        }
        initViews();
        initListeners();
        queryOrder();
    }

    private  void initViews(){


        backButton=(TextView)findViewById(R.id.back);
        titleText=(TextView)findViewById(R.id.center);
        loanLabel=(TextView) findViewById(R.id.text_loan);
        loanMoneyEdit=(ClearEditText) findViewById(R.id.et_help_loan_apply_loan_money);
        loanDataGrid=(NoScrollGridView) findViewById(R.id.gv_help_loan_apply_loan_data);
        loanUseGrid=(NoScrollGridView) findViewById(R.id.gv_help_loan_apply_loan_use);
        nativeLayout=(RelativeLayout) findViewById(R.id.rl_help_apply_nativie);
        submitButton=(TextView)findViewById(R.id.tv_help_loan_apply_sub);
        clearImage=(ImageView) findViewById(R.id.img_help_apply_clear);
        titleText.setText("贷款申请");


        loanLabel.setTextColor(getResources().getColor(R.color.text_black));

        // Label order is relied on elsewhere: grid position 0..5 here is the same index the click
        // switches translate into codes and the index queryOrder highlights.
        termList.add("3个月");
        termList.add("6个月");
        termList.add("9个月");
        termList.add("12个月");
        termList.add("24个月");
        termList.add("24个月以上");

        useList.add("日常消费");
        useList.add("购车");
        useList.add("购房");
        useList.add("教育培训");
        useList.add("短期周转");
        useList.add("其他");

        // Both grids use the same adapter type, each with its own label list.
        termAdapter=new HelpLoanGridAdapter(context,termList);
        loanDataGrid.setAdapter(termAdapter);
        useAdapter=new HelpLoanGridAdapter(context,useList);
        loanUseGrid.setAdapter(useAdapter);

      backButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
          }
      });

      submitButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              submit();
          }
      });

      clearImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Hides the nativeLayout panel for the rest of this screen's life; nothing in this
            // code shows it again.
            nativeLayout.setVisibility(View.GONE);
          }
      });

    }

    private void  initListeners(){

        loanDataGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped position in the term adapter, then turns the position into the
                // term code the server expects.
                termAdapter.updateSelection(true,position,false);
                switch (position){
                    case 0:
                        loanTerm="3";
                        break;
                    case 1:
                        loanTerm="6";
                        break;
                    case 2:
                        loanTerm="9";
                        break;
                    case 3:
                        loanTerm="12";
                        break;
                    case 4:
                        loanTerm="24";
                        break;
                    // Position 5 is the "24个月以上" option, which is encoded as "25", one more than
                    // the longest fixed term.
                    case 5:
                        loanTerm="25";
                        break;
                }
            }
        });

        loanUseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the term grid: update the adapter selection, then store the
                // purpose code for this position.
                useAdapter.updateSelection(true,position,false);
                switch (position){
                    case 0:
                        loanUse="DAILY";
                        break;
                    case 1:
                        loanUse="BUY_CAR";
                        break;
                    case 2:
                        loanUse="PURCHASE";
                        break;
                    case 3:
                        loanUse="EDUCATION";
                        break;
                    case 4:
                        loanUse="SHORT_TERM";
                        break;
                    case 5:
                        loanUse="OTHER";
                        break;
                }
            }
        });

        loanMoneyEdit .setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                  loanMoneyEdit.getText().toString();

            }
        });
    }

 /**
  * Maps a term label as it appears in termList (for example "6个月") to its analytics code, then
  * sends one count event with the given string as its label. A string that matches no label keeps
  * the starting code, which is the same as the "3个月" code.
  */
 public  void trackLoanTerm(String term){

        String code="1050202010000";

        switch (term){
            case "3个月":
                code="1050202010000";
                break;
            case "6个月":
                code="1050202020000";
                break;
            case "9个月":
                code="1050202030000";
                break;
            case "12个月":
                code="1050202040000";
                break;
            case "24个月":
                code="1050202050000";
                break;
            case "24个月以上":
                code="1050202060000";
                break;

        }
        UACountUtil.NewCountBtn(code,"xygj-bnd-dksq1",term, this);

    }

    /**
     * Same scheme as trackLoanTerm for purpose labels from useList; an unmatched string keeps the
     * "日常消费" code.
     */
    public  void trackLoanUse(String use){

        String code="1050202070000";


        switch (use){
            case "日常消费":
                code="1050202070000";
                break;
            case "购车":
                code="1050202080000";
                break;
            case "购房":
                code="1050202090000";
                break;
            case "教育培训":
                code="1050202100000";
                break;
            case "短期周转":
                code="1050202110000";
                break;
            case "其他":
                code="1050202120000";
                break;

        }
        UACountUtil.NewCountBtn(code,"xygj-bnd-dksq1",use, this);

    }

    /**
     * Builds the save request from the current field values plus the product id and phone taken
     * from LoanMarketManager, then posts it. The success callback parses the response as JSON, and
     * any JSONException leaves through the callback's throws clause.
     */
    private  void submitApply(){


        // Counts the next-step click before the request is built, so the event is recorded even if
        // the request later fails.
        UACountUtil.NewCountBtn("1050121011000","", "申请借款页的下一步", this);
        Map map = new HashMap();
        map.put("infoType","LOAN");
        map.put("appUserId",LoanMarketManager.getInstance().getProductId());
        map.put("appPhoneNumber",LoanMarketManager.getInstance().getPhone());
        map.put("loanAmount",loanAmount);
        map.put("loanTerm",loanTerm);
        map.put("loanUse",loanUse);
        // The order id travels as "id" here, while the query request names the same value
        // "orderId".
        map.put("id",orderId);
        map.put("operationType",opType);
        LogUtil.debug("请求参数："+map.toString());
        HttpClient.postRequest(this,"https://api.lender.example/mapi/bslend/order/save.json",map,true,new HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                LogUtil.info("申请借款结果："+response);
                JSONObject object=new JSONObject(response);

            }

            @Override
            public void onFailure(String response) {
            }
        });

    }

    /**
     * Validates in a fixed order: empty amount, multiple of 100, range 10,000 to 5,000,000, then
     * term, then use; the first failure shows a toast and returns. Examples: "12350" fails the
     * multiple-of-100 check, "9900" passes it but fails the range check, and "20000" with both
     * grids chosen goes on to submitApply.
     */
    public void submit() {

        loanAmount=loanMoneyEdit.getText().toString();


        // Focus is cleared before the checks run, so a focus listener on the box fires first.
        loanMoneyEdit.clearFocus();
        if (TextUtils.isEmpty(loanAmount)) {
            ToastUtils.showToast(context, "请输入贷款金额！");
            return;
        } else if (Integer.valueOf(loanAmount) % 100 != 0) {
            ToastUtils.showToast(context, "请输入100的整数倍金额！");
            return;
        } else if (Integer.valueOf(loanAmount) < 10000 ||Integer.valueOf(loanAmount) >5000000) {
            ToastUtils.showToast(context, "贷款金额必须在10,000～5,000,000之间");
            return;
        }  else if (TextUtils.isEmpty(loanTerm)) {
            ToastUtils.showToast(context, "请选择期限！");
            return;
        } else if (TextUtils.isEmpty(loanUse)) {
            ToastUtils.showToast(context, "请选择用途！");
            return;
        }

        // Three analytics events are sent before the network request, all under the same page tag.
        trackLoanTerm(loanTerm);  //埋点
        trackLoanUse(loanUse);   //埋点
        UACountUtil.NewCountBtn("1050203000000","xygj-bnd-dksq1", "下一步", this);
        submitApply();

    }


    /**
     * Receives only touches that no child view consumed, such as taps on empty areas. It hides the
     * soft keyboard for the focused view and then falls back to the default handling.
     */
    @Override
    public  boolean  onTouchEvent  (MotionEvent event){
        InputMethodManager manager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focused=getCurrentFocus();
        if(manager.isActive() && focused!=null){
            manager.hideSoftInputFromWindow(focused.getWindowToken(),0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 查询借款信息
     */
    public void queryOrder() {
        // Unlike the save request, this query sends orderId under the key "orderId" and has no
        // amount, term or use.
        HashMap<String, String> map = new HashMap<>();
        map.put("infoType", "LOAN");
        map.put("orderId", orderId);
        map.put("appUserId", LoanMarketManager.getInstance().getProductId());
        map.put("appPhoneNumber", LoanMarketManager.getInstance().getPhone());
        HttpClient.getRequest(this, "https://api.lender.example/mapi/bslend/order/query.json", map, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.info("申请查询请求结果：" + response);
                // Maps the JSON response onto ApplicateState by field name.
                ApplicateState info = com.alibaba.fastjson.JSONObject.parseObject(response, ApplicateState.class);
                // The form is filled only when the order already has a purpose; if loanUse is
                // empty, the screen keeps its blank defaults.
                if (!TextUtils.isEmpty(info.getLoanUse())) {
                    // The amount is turned into text by appending "", and the next line moves the
                    // cursor to the end of that text.
                    loanMoneyEdit.setText(info.getLoanAmount() + "");
                    loanMoneyEdit.setSelection(loanMoneyEdit.getText().toString().length());
                    // Restoring the codes here lets submit pass its term and use checks without
                    // the user tapping the grids again.
                    loanTerm=info.getLoanTerm();
                    loanUse=info.getLoanUse();
                    // Reverses the position-to-code mapping from initListeners; a code outside
                    // these cases leaves the grid without a highlight even though loanTerm still
                    // holds it.
                    switch (info.getLoanTerm()) {
                        case "3":
                            termAdapter.updateSelection(true, 0, false);
                            break;
                        case "6":
                            termAdapter.updateSelection(true, 1, false);
                            break;
                        case "9":
                            termAdapter.updateSelection(true, 2, false);
                            break;
                        case "12":
                            termAdapter.updateSelection(true, 3, false);
                            break;
                        case "24":
                            termAdapter.updateSelection(true, 4, false);
                            break;
                        case "25":
                            termAdapter.updateSelection(true, 5, false);
                            break;
                    }

                    // Same reverse mapping for the purpose grid; an unknown purpose code is stored
                    // but not highlighted.
                    switch (info.getLoanUse()) {
                        case "DAILY":
                            useAdapter.updateSelection(true, 0, false);
                            break;
                        case "BUY_CAR":
                            useAdapter.updateSelection(true, 1, false);
                            break;
                        case "PURCHASE":
                            useAdapter.updateSelection(true, 2, false);
                            break;
                        case "EDUCATION":
                            useAdapter.updateSelection(true, 3, false);
                            break;
                        case "SHORT_TERM":
                            useAdapter.updateSelection(true, 4, false);
                            break;
                        case "OTHER":
                            useAdapter.updateSelection(true, 5, false);
                            break;
                    }

                }
            }

            @Override
            public void onFailure(String response) {
            }
        });
    }

}
