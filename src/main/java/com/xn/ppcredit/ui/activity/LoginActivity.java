/*
 * Runs phone-number login with an SMS code that can only be requested after a slider image check.
 * Tapping send-code asks the presenter for a slider image, shows it in a reused dialog, and sends
 * the slider position, image id and RSA-encrypted phone to the SMS endpoint. A successful reply
 * closes the dialog, stores the SMS serial number and starts a 60-second countdown. A Timer thread
 * and a main-thread Handler share recLen and isCodeClick during that countdown. The login button
 * checks the inputs and needs that serial number before it calls the presenter, which reports
 * success through loginSucess.
 */
package com.xn.ppcredit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.systembar.immersion.AppUtil;
import com.xn.ppcredit.R;
import com.xn.ppcredit.databinding.PhoneLoginBinding;
import com.xn.ppcredit.model.NewResultBean;
import com.xn.ppcredit.model.SlideCodeBean;
import com.xn.ppcredit.presenter.LoginLoader;
import com.xn.ppcredit.ui.BaseActivity;
import com.xn.ppcredit.ui.popWindow.SlideImageCodeDialog;
import com.xn.ppcredit.ui.view.ClearEditText;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.DeviceInfo;
import com.xn.ppcredit.utils.FollowIosToast;
import com.lanmevel.config.ConfigManager;
import com.lanmevel.util.RsaCodec;
import com.zh.common.utils.LogUtils;
import com.zh.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements LoginLoader.LoginSuccessListener {
    private Context context;
    private AppUtil mImmersionBar;
    private PhoneLoginBinding binding;
    private LoginLoader presenter;
    /**
     * Created on the first image response and reused afterwards, so later refreshes only swap its
     * image and reset its listener.
     */
    private SlideImageCodeDialog slideImageCodeDialog;//验证码弹框
    /**
     * Filled only from a successful SMS response and required by the login button.
     */
    private String smsSerialNo;//短信流水号
    /**
     * Cleared for the 60-second countdown and set again when it ends; the send-code click reads
     * this flag, not the view's clickable state.
     */
    private boolean isCodeClick = true;

    @Override
    public void initView() {
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = AppUtil.with(this);
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    public void initData() {
        // The presenter serves both the slider image request and the SMS login call.
        presenter = new LoginLoader(this);
    }

    @Override
    public void initListener() {
        binding.tvSendCode.setOnClickListener(this);
        binding.csbBtn.setOnClickListener(this);
        binding.layoutClose.setOnClickListener(this);
        binding.tvPersonalPrompt.setOnClickListener(this);
        binding.tvLogo.setOnClickListener(this);

        /*
         * 手机号码输入框监听
         * */
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send-code is enabled only at exactly 11 characters; for example 10 digits keeps
                // it grey and unclickable.
                if (s.length() == 11) {
                    binding.tvSendCode.setClickable(true);
                    binding.tvSendCode.setTextColor(getResources().getColor(R.color.blue_3884ff));
                } else {
                    binding.tvSendCode.setClickable(false);
                    binding.tvSendCode.setTextColor(getResources().getColor(R.color.color_B9BAC1));
                }
            }
        });

        // The phone icon and underline stay highlighted while the field is focused or still holds
        // text, and return to the grey style only when it loses focus empty.
        binding.etPhone.setListener(new ClearEditText.OnFouseListener() {
            @Override
            public void onFouse(boolean isFouse) {
                if (isFouse) {
                    binding.ivPhone.setBackgroundResource(R.mipmap.ic_home_phone_s);
                    binding.linePhone.setBackgroundResource(R.color.color_22232B);
                } else {
                    if (StringUtils.isEmpty(binding.etPhone.getText().toString())) {
                        binding.ivPhone.setBackgroundResource(R.mipmap.ic_home_phone_n);
                        binding.linePhone.setBackgroundResource(R.color.color_D8D8D8);
                    } else {
                        binding.ivPhone.setBackgroundResource(R.mipmap.ic_home_phone_s);
                        binding.linePhone.setBackgroundResource(R.color.color_22232B);
                    }
                }
            }
        });

        // Same highlight rule as the phone field, applied to the code field's icon and underline.
        binding.etCode.setListener(new ClearEditText.OnFouseListener() {
            @Override
            public void onFouse(boolean isFouse) {
                if (isFouse) {
                    binding.ivCode.setBackgroundResource(R.mipmap.ic_home_code_s);
                    binding.lineCode.setBackgroundResource(R.color.color_22232B);
                } else {
                    if (StringUtils.isEmpty(binding.etCode.getText().toString())) {
                        binding.ivCode.setBackgroundResource(R.mipmap.ic_home_code_n);
                        binding.lineCode.setBackgroundResource(R.color.color_D8D8D8);
                    } else {
                        binding.ivCode.setBackgroundResource(R.mipmap.ic_home_code_s);
                        binding.lineCode.setBackgroundResource(R.color.color_22232B);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_send_code:/*获取验证码*/
                // The text watcher can set the view clickable again during the countdown when the
                // phone has 11 characters, so this flag is what blocks a second request.
                if (!isCodeClick) return;
                getSlideImg(true, null);
                break;
            case R.id.csb_btn:/*登录*/
                // Checks run in order (phone present, 11 digits, code present, serial number
                // received), and the first failure shows a toast and stops.
                String phone = binding.etPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    FollowIosToast.myToast("请输入电话号码");
                    return;
                }
                if (phone.length() != 11) {
                    FollowIosToast.myToast("请输入11位电话号码");
                    return;
                }

                String code = binding.etCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    FollowIosToast.myToast("请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(smsSerialNo)) {
                    FollowIosToast.myToast("请获取短信验证码");
                    return;
                }
                // The presenter gets both the plain phone and its RSA-encrypted form made with the
                // server public key from ConfigManager.
                String mobile = RsaCodec.encryptByPublicKey(phone, ConfigManager.getInstance(this).getServerPublicKey());
                // Passing this activity as the listener makes the presenter call loginSucess on
                // success.
                presenter.loginWithSms(this, phone, mobile, code, smsSerialNo, this);
                break;
            case R.id.layout_close:
                finish();
                break;
            case R.id.tv_personal_prompt:
                Intent intent = new Intent(this, JSBridgeWebActivity.class);
                intent.putExtra("url", "https://www.wallet.example/user.html");
                intent.putExtra("title", "用户隐私声明");
                intent.putExtra("pageFrom", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /*
     * 添加验证码
     * */
    private int recLen = 60;      //60秒内不能再点获取验证码
    private Timer timer;
    private TimerTask task;

    /**
     * 获取图片验证码
     */
    private void getSlideImg(boolean isChange, ImageView image) {
        // Captured as final, so the slider callback sends the number that was in the field when
        // the image was requested.
        final String phone = binding.etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            FollowIosToast.myToast("请输入电话号码");
            return;
        }
        /*请求网络*/
        presenter.loadSlideCode(isChange, image, new LoginLoader.SlideCodeListener() {
            @Override
            public void onSlideCode(SlideCodeBean slideCodeBean) {
                try {
                    if (slideCodeBean != null) {
                        LogUtils.d("转化为图片后的时间：" + System.currentTimeMillis());
                        // One dialog instance is kept, and a new bean only replaces its image.
                        if (slideImageCodeDialog == null) {
                            slideImageCodeDialog = new SlideImageCodeDialog(context, slideCodeBean);
                        } else {
                            slideImageCodeDialog.setImageCode(slideCodeBean);
                        }
                        // The listener is set again on every response, so touchUp always sends the
                        // imgId of the image currently shown.
                        slideImageCodeDialog.setSlideImageListener(new SlideImageCodeDialog.SlideImageListener() {
                            @Override
                            public void touchUp(double cuPer) {
                                // The slider fraction becomes a percentage with two decimals; for
                                // example 0.4567 is formatted as "45.67".
                                DecimalFormat df = new DecimalFormat("######0.00");
                                getSmsCode(phone, df.format(cuPer * 100), slideCodeBean.getImgId());
                            }

                            @Override
                            public void upDateImage() {
                                // The dialog's refresh action fetches a fresh image through this
                                // same method.
                                getSlideImg(true, null);
                            }
                        });
                        slideImageCodeDialog.show();
                    } else {
                        FollowIosToast.myToast("未返回图片数据");
                    }
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSmsCode(String mobile, String code, String imgId) {
        /*获取验证码接口*/
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The phone is encrypted with the server public key, and keyVersion is sent with it.
        String phone = RsaCodec.encryptByPublicKey(mobile, ConfigManager.getInstance(this).getServerPublicKey());
        params.put("imgCode", code);
        params.put("imgId", imgId);
        params.put("imgType", 1);
        params.put("mobile", phone);
        params.put("keyVersion", ConfigManager.getInstance(this).getRsaVersion());

        String deviceId = DeviceInfo.getDeviceId(this);
        // The device id is stored on the shared request settings before the request is made.
        RequestSetData.getInstance(this).setDeviceId(deviceId);

        RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/v2/login/sms", params, null, true, 1, "from", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String type, String response) {
                super.transferSuccess(type, response);
                Log.e("登录短信：", response);
                // The response body is parsed into NewResultBean, and its success flag chooses the
                // branch.
                NewResultBean bean = JSONArray.parseObject(response, NewResultBean.class);
                if (bean.isSuccess()) {
                    // The countdown and the "sent" toast happen only when the dialog is still
                    // visible at reply time.
                    if (slideImageCodeDialog != null && slideImageCodeDialog.isShowing()) {
                        slideImageCodeDialog.clear();
                        slideImageCodeDialog.dismiss();

                        LogUtils.d("发送验证码");
                        timer = new Timer();
                        task = new CodeCountdownTask();
                        // The first tick comes after 1 s and then one each second, so 60 ticks
                        // take recLen from 60 down to 0.
                        timer.schedule(task, 1000, 1000);
                        binding.tvSendCode.setText(recLen + "s后重新获取");                   //显示多少秒后可再获取验证码
                        binding.tvSendCode.setClickable(false);
                        binding.tvSendCode.setTextColor(getResources().getColor(R.color.blue_3884ff));
                        isCodeClick = false;          //1分钟内不能重新点击获取验证码
                        FollowIosToast.myToast("验证码已发送");
                    }
                    // data is a JSON string; if it fails to parse, smsSerialNo keeps its previous
                    // value.
                    if (!TextUtils.isEmpty(bean.getData())) {
                        try {
                            JSONObject jsonObject = new JSONObject(bean.getData());
                            smsSerialNo = jsonObject.getString("smsSerialNo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    FollowIosToast.myToast(bean.getMessage() + "");
                    slideImageCodeDialog.clear();
                    // Code "415" closes the dialog, and any other failure loads a new image so the
                    // user can slide again.
                    if ("415".equals(bean.getCode())) {
                        slideImageCodeDialog.dismiss();
                    } else {
                        getSlideImg(true, null);
                    }
                }
            }

            // A server-reported error marks the slide as failed and loads a new image.
            @Override
            public void errorData(String type, String msg, String code) {
                super.errorData(type, msg, code);
                FollowIosToast.myToast(msg + "");
                slideImageCodeDialog.showError();
                getSlideImg(true, null);
            }

            // Request and network failures only mark the slide as failed and keep the current
            // image.
            @Override
            public void error(String type, int errorType) {
                super.error(type, errorType);
                slideImageCodeDialog.showError();
            }

            @Override
            public void noNetwork(String type) {
                super.noNetwork(type);
                slideImageCodeDialog.showError();
            }
        });
    }

    @Override
    public void loginSucess() {
        Intent intent = new Intent();
        intent.setClass(this, PPMainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 验证码倒计时
     */
    class CodeCountdownTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so views are updated only through handler
            // messages.
            recLen--;
            // At zero the counter is reset to 60 for the next request, the timer and task are
            // cancelled, and message 0 re-enables the button.
            if (recLen <= 0) {
                recLen = 60;
                timer.cancel();
                if (task != null) {
                    task.cancel();
                }
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }

    //这里是handler的使用
    Handler handler = new Handler() {
        // Runs on the main thread: message 1 shows the remaining seconds and keeps requests
        // blocked, and message 0 restores the send-code button and isCodeClick.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    binding.tvSendCode.setText(recLen + "s后重新获取");
                    binding.tvSendCode.setClickable(false);
                    binding.tvSendCode.setTextColor(getResources().getColor(R.color.color_B9BAC1));
                    isCodeClick = false;
                    break;
                case 0:
                    binding.tvSendCode.setText("获取验证码");
                    binding.tvSendCode.setClickable(true);
                    binding.tvSendCode.setTextColor(getResources().getColor(R.color.blue_3884ff));
                    isCodeClick = true;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private int mClickCount = 0;
    private long currentClickTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer thread, so no more countdown messages are posted after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
    }
}
