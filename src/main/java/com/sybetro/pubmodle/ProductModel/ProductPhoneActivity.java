package com.sybetro.pubmodle.ProductModel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.LoadingDialog;
import com.sybetro.pubmodle.Model.BasicPhoneBusiness;
import com.sybetro.pubmodle.Model.ImgCode;
import com.sybetro.pubmodle.Model.Output.ProductOperatorOutput;
import com.sybetro.pubmodle.Model.PhoneToken;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.BaseActivity2;
import com.sybetro.pubmodle.callback.AbstractResultCallback;
import com.sybetro.pubmodle.callback.ResultCallback;
import com.sybetro.pubmodle.config.ApiEndpoints;
import com.sybetro.pubmodle.config.SubControlHelper;
import com.sybetro.pubmodle.dialog.DialogHelper;
import com.sybetro.pubmodle.http.HttpUtil;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.ClearEditText;
import com.sybetro.pubmodle.utils.ToastUtils;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.g.a.b.d_2;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

/**
 * 手机运营商
 */
public class ProductPhoneActivity extends BaseActivity2 {
    TextView centerTitle;
    ClearEditText phoneEdit;
    EditText passwordEdit;
    CheckBox agreementCheck;
    TextView nextButton;
    TextView agreementLink;
    TextView forgetPasswordView;
    ImageView backButton;
    public static ProductPhoneActivity instance;
    private Context context;
    private PubManager session;

    private int state = 0;
    private int lastState = 0;
    private String captchaImgUrl;
    private String token;
    private String imgCaptcha = "false", msgCaptcha = "false";
    private ProductOperatorOutput.Operator operator;


    @Override
    protected int getLayoutId() {
        return R.layout.ssd_product_phone_activity;
    }

    @Override
    protected void initPage() {
        this.context = this;
        this.instance = this;
        this.session = PubManager.getInstance();
        findViews();
        setTitleText();
        loadOperatorInfo();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubControlHelper.emptyStub(context,"91-mob-"+session.getOrgId()+"-pwd");
                Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                intent.putExtra("url", ApiEndpoints.operatorUrl);
                intent.putExtra("title", "服务密码找回");
                startActivity(intent);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义事件
                SubControlHelper.emptyStub(context,"91-mob-"+session.getOrgId()+"-sub");
                trackClick("1020191010000", centerTitle.getText().toString() + "-下一步");
                if (TextUtils.isEmpty(phoneEdit.getText().toString()) || phoneEdit.getText().length() != 11) {
                    ToastUtils.showToast(context, "请输入正确的手机号码!");
                    return;
                }
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    ToastUtils.showToast(context, "请输入服务密码!");
                    return;
                }
                dispatchState(state, "false", "false");
            }
        });
        agreementLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubControlHelper.emptyStub(context,"91-mob-"+session.getOrgId()+"-xy");
                Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                intent.putExtra("url", ApiEndpoints.operatorAgreementUrl);
                intent.putExtra("title", "用户数据解析服务协议");
                startActivity(intent);
            }
        });
    }

    private void findViews() {
        centerTitle = (TextView) findViewById(R.id.center);
        phoneEdit = (ClearEditText) findViewById(R.id.et_product_phone);
        passwordEdit = (EditText) findViewById(R.id.et_product_phone_password);
        agreementCheck = (CheckBox) findViewById(R.id.cb_product_phone);
        backButton = (ImageView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.tv_product_next);
        agreementLink = (TextView) findViewById(R.id.tv_product_phone_xieyi);
        forgetPasswordView = (TextView) findViewById(R.id.tv_product_phone_forget_password);
    }

    private void setTitleText() {
        centerTitle.setText("手机运营商");
    }

    private void loadOperatorInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", session.getDeviceId());
        params.put("productID", session.getOrgId());
        HttpUtil.get(context, ApiEndpoints.operatorGetUrl, params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                ProductOperatorOutput output = JsonParser.parse(responseObj.toString(), ProductOperatorOutput.class);
                if (output.getFlag()) {
                    operator = output.getData();
                    phoneEdit.setText(operator.getMobile());
                    passwordEdit.setText(operator.getPassword());
                } else {
                    ToastUtils.showToast(context, output.getMsg());
                }
            }
        });
    }

    private void requestPhoneToken() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneEdit.getText().toString());
        HttpUtil.get(context, "https://api.operator.example/getPhoneToken3.ashx", params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                PhoneToken token = JsonParser.parse(responseObj.toString(), PhoneToken.class);
                if (!"1".equals(token.getCode())) {
                    state = token.getState();
                    ProductPhoneActivity.this.token = token.getToken();
                    if (state != 0) {
                        dispatchState(state, "false", "false");
                    } else {
                        ToastUtils.showToast(context, token.getMessage());
                    }
                } else {
                    ToastUtils.showToast(context, token.getMessage());
                }
            }
        });
    }

    private void submitAuthentication(String imgCaptcha) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("password", passwordEdit.getText().toString());
        params.put("captcha", imgCaptcha);
        HttpUtil.get(context, "https://api.operator.example/submitAuthentication3.ashx", params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                BasicPhoneBusiness business = JsonParser.parse(responseObj.toString(), BasicPhoneBusiness.class);
                if (!"1".equals(business.getCode())) {
                    state = business.getState();
                    if (state != 0) {
                        if (state == 4) {
                            showMsgCodeDialog("");
                        } else if (state == 7 || state == 2) {
                            DialogHelper.getInstance().showConfirmDialog(context, "", business.getMessage(), (ResultCallback) null);
                            dispatchState(state, "false", "false");
                        } else {
                            dispatchState(state, "false", "false");
                        }
                    } else {
                        DialogHelper.getInstance().showConfirmDialog(context, "", business.getReason(), (ResultCallback) null);
                    }
                } else {
                    DialogHelper.getInstance().showConfirmDialog(context, "", business.getMessage(), (ResultCallback) null);
                }
            }
        });
    }

    private void submitBaseDataReport() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("mobile", phoneEdit.getText().toString());
        params.put("name", "false");
        params.put("idcard", "false");
        params.put("userId", session.getDeviceId());
        params.put("password", passwordEdit.getText().toString());
        HttpUtil.get(context, "https://api.operator.example/getBaseDataReport3.ashx", params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                BasicPhoneBusiness business = JsonParser.parse(responseObj.toString(), BasicPhoneBusiness.class);
                if ("200".equals(business.getCode())) {
                    session.setTenantId(business.getSource_id() + "");
                    finish();
                } else if ("40399".equals(business.getCode())) {
                    final LoadingDialog loadingDialog = new LoadingDialog(context, business.getMessage() + "...");
                    loadingDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            dispatchState(3, "false", "false");
                        }
                    }, 1000 * 60);
                } else {
                    ToastUtils.showToast(context, business.getMessage());
                    dispatchState(0, "false", "false");
                }
            }
        });
    }

    private void checkSmsCode(String smsCode, String imgCaptcha) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("captcha", imgCaptcha);
        params.put("sms_code", smsCode);
        params.put("state", state);
        HttpUtil.get(context, "https://api.operator.example/checkSmsNoteCode3.ashx", params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                BasicPhoneBusiness business = JsonParser.parse(responseObj.toString(), BasicPhoneBusiness.class);
                if (!"1".equals(business.getCode())) {
                    state = business.getState();
                    if (state != 0) {
                        if ("40316".equals(business.getCode())) {
                            ToastUtils.showToast(context, business.getMessage());
                            dispatchState(state, "false", "false");
                        } else if (state == 4) {
                            //重发短信验证码
                            ToastUtils.showToast(context, business.getMessage());
                            showMsgCodeDialog("");
                        } else {
                            dispatchState(state, "false", "false");
                        }
                    }
                } else {
                    ToastUtils.showToast(context, business.getMessage());
                }
            }
        });
    }

    //获取短信验证码
    private void requestSmsCode(String imgCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("captcha", imgCode);
        HttpUtil.get(context, "https://api.operator.example/getPhoneNoteCode3.ashx", params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                BasicPhoneBusiness business = JsonParser.parse(responseObj.toString(), BasicPhoneBusiness.class);
                if (!"1".equals(business.getCode())) {
                    state = business.getState();
                    if (state != 0) {
                        if (state == 11) {
                            dispatchState(state, "false", "false");
                        } else {
                            showMsgCodeDialog("");
                        }
                    }
                } else {
                    ToastUtils.showToast(context, business.getMessage());
                }
            }
        });
    }

    private void loadCaptcha() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("state", state);
        HttpUtil.get(context, "https://api.operator.example/getCaptchaCode3.ashx", params, true, new AbstractResultCallback() {
            @Override
            public void onResult(Object responseObj) {
                ImgCode code = JsonParser.parse(responseObj.toString(), ImgCode.class);
                if (!"1".equals(code.getCode())) {
                    lastState = state;
                    state = code.getState();
                    if (state != 0) {
                        if (state == 7) {
                            ToastUtils.showToast(context, code.getMessage());
                        }
                        captchaImgUrl = code.getCaptchaImg();
                        showImgCodeDialog();
                    }
                } else {
                    ToastUtils.showToast(context, code.getMessage());
                }
            }
        });
    }

    private void dispatchState(int state, String imgCaptcha, String smsCode) {
        switch (state) {
            case 0:
                //获取Token
                requestPhoneToken();
                break;
            case 1:
                //发送授权接口
                submitAuthentication(imgCaptcha);
                break;
            case 2:
                loadCaptcha();
                break;
            case 3:
                //发送报告信息接口
                submitBaseDataReport();
                break;
            case 4:
                //提交短信验证码
                checkSmsCode(smsCode, imgCaptcha);
                break;
            case 7:
                loadCaptcha();
                break;
            case 5:
                loadCaptcha();
                break;
            case 6:
                loadCaptcha();
                break;
            case 8:
                //发送授权接口
                submitAuthentication(imgCaptcha);
                break;
            case 9:
                checkSmsCode(smsCode, imgCaptcha);
                break;
            case 10:
                requestSmsCode(imgCaptcha);
                break;
            case 11:
                loadCaptcha();
                break;
            case 12:
                checkSmsCode(smsCode, imgCaptcha);
                break;
            case 13:
                checkSmsCode(smsCode, imgCaptcha);
                break;
        }
    }


    private void showImgCodeDialog() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ssd_loan_business_img_code);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_loan_img_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_loan_img_confirm);
        ImageView captchaImg = (ImageView) dialog.findViewById(R.id.img_loan_img_code);
        final EditText edit = (EditText) dialog.findViewById(R.id.et_loan_img_code);

        d_2.a().a(captchaImgUrl, captchaImg);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    ToastUtils.showToast(context, "请输入图片验证码!");
                    return;
                }
                imgCaptcha = edit.getText().toString();
                if (state == 9 || state == 12 || state == 13) {
                    showMsgCodeDialog(imgCaptcha);
                } else {
                    dispatchState(state, imgCaptcha, "false");
                }
                dialog.dismiss();
            }
        });
        captchaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = lastState;
                loadCaptcha();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    private void showMsgCodeDialog(final String captcha) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ssd_loan_business_msg_code);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_loan_msg_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_loan_msg_confirm);
        final EditText edit = (EditText) dialog.findViewById(R.id.et_loan_msg_code);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    ToastUtils.showToast(context, "请输入短信验证码!");
                    return;
                }
                msgCaptcha = edit.getText().toString();
                if (!TextUtils.isEmpty(captcha)) {
                    dispatchState(state, captcha, msgCaptcha);
                } else {
                    dispatchState(state, "false", msgCaptcha);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void trackClick(String code, String result) {
        UACountUtil.NewCountBtn(code + "+" + PubManager.getInstance().getOrgId() + "+" + centerTitle.getText().toString() + "+next", centerTitle.getText().toString(), result, context);
    }
}
