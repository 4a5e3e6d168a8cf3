/*
 * Shows a privacy-consent dialog that cannot be dismissed by touching outside it, and reports the
 * user's choice through OnAgreeDialgoListener. onCreateDialog inflates the layout, styles the
 * message through setContentStyle, and routes both buttons to this fragment's onClick. The
 * tappable policy title and the agree button share one timestamp, mLastClickTime. A tap on either
 * within TIME_INTERVAL of the last accepted tap on either is therefore ignored.
 * setOnAgreeDialgoListener must be called before a button can be pressed, because onClick calls
 * the listener directly.
 */
package com.xn.ppcredit.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;

public class AgreementPrivateDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private Button btnAgree;
    private Button btnAgreeNo;
    private TextView textAgreeMsg;
    private OnAgreeDialgoListener listener;
    /**
     * Time in milliseconds of the last accepted tap. Starting at 0 means the first tap always
     * passes, since the current time minus 0 far exceeds the interval.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted taps. A tap at 10500 after one accepted at
     * 10000 gives 500, which is not above 1000, so it is dropped.
     */
    public static final long TIME_INTERVAL = 1000L;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {

        // Makes the dialog window's own background transparent, so only the inflated layout's
        // background shows. The null checks cover the case where no dialog or window exists yet.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the builder attaches the view through setView below.
        View view = inflater.inflate(R.layout.fragment_dialog_agreement_private, null);

        textAgreeMsg = (TextView) view.findViewById(R.id.text_agree_msg);
        btnAgree = (Button) view.findViewById(R.id.btn_agree);
        btnAgreeNo = (Button) view.findViewById(R.id.btn_agree_no);

        //设置TextView无背景色
        textAgreeMsg.setHighlightColor(Color.TRANSPARENT);
        //根据规则处理内容
        setContentStyle();

        btnAgree.setOnClickListener(this);
        btnAgreeNo.setOnClickListener(this);

        builder.setView(view);
        Dialog dialog = builder.create();
        //dialog以外区域不可点击
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void setContentStyle() {
        // Resolved once here and captured by the span, so every redraw uses the same color.
        final int color = ContextCompat.getColor(getContext(), R.color.blue_3884ff);
        ClickableSpan clickableSpan = new ClickableSpan() {

            /*** 此处针对TextView中显示一部分文字设置样式*/
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link styling first, and the lines below then
                // override its color, underline and shadow.
                super.updateDrawState(ds);
                //设置文本颜色
                ds.setColor(color);
                //是否设置下划线
                ds.setUnderlineText(false);
                //清除阴影
                ds.clearShadowLayer();
            }

            /*** 此处针对文本点击事件处理*/
            @Override
            public void onClick(@NonNull View widget) {
                long currentTimeMillis = System.currentTimeMillis();
                // The comparison is strict, so a tap exactly 1000 ms after the last accepted one
                // is still ignored.
                if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = currentTimeMillis;
                    Intent intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                    intent.putExtra("url", "https://www.credit-wallet.example/ddxyk/user.html");
                    intent.putExtra("title", "用户隐私声明");
                    intent.putExtra("pageFrom", "1");
                    startActivity(intent);
                }
            }
        };

        //1、设置内容
        String agreeStr = "感谢您使用点点信用卡管家，我们依据最新法律要求，更新了隐私权政策并向您推送本提示。\n\n" +
                "我们一直采取行业领先的安全防护措施来保护您的信息安全。我们会根据您使用服务的功能需要收集使用信息。我们不会向任何第三方提供您的信息，除非得到您的授权。\n\n" +
                "您可以阅读我们完整的" + "《点点信用卡管家法律申明及隐私权政策》" + "了解我们的承诺。";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreeStr);
        //2、设置特殊字体的位置
        String finalValue = "《点点信用卡管家法律申明及隐私权政策》";
        // The title appears exactly once in agreeStr, so indexOf finds the link range. If the text
        // were edited so that the title no longer matches, index becomes -1 and setSpan throws.
        int index = agreeStr.indexOf(finalValue, 0);

        // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at either of its
        // edges.
        spannableStringBuilder.setSpan(clickableSpan, index, index + finalValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan is only drawn and does not receive taps.
        textAgreeMsg.setMovementMethod(LinkMovementMethod.getInstance());
        //3、设置内容
        textAgreeMsg.setText(spannableStringBuilder);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only agreeing is debounced, and its accepted tap also blocks the policy link for the
            // next second.
            case R.id.btn_agree:
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = currentTimeMillis;
                    //若同意隐私协议，
                    listener.onAgree();
                }
                break;
            // Declining is not debounced, so each tap reaches the listener.
            case R.id.btn_agree_no:
                listener.onAgreeeNo();
                break;
        }

    }

    /**
     * Keeps a single callback, so a later call replaces the earlier one.
     */
    public void setOnAgreeDialgoListener(OnAgreeDialgoListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog never dismisses itself in this code, so implementations decide what follows each
     * choice.
     */
    public interface OnAgreeDialgoListener {
        void onAgree();  //同意

        void onAgreeeNo();  //不同意
    }
}
