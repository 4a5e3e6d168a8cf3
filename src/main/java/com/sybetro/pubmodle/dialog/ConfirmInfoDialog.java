/*
 * Centered dialog that shows a name and an ID number for the user to check. bindInfo fills both
 * texts and wires the two buttons. Each button dismisses first and then reports null to the
 * ResultListener: the update button calls onPositive and the confirm button calls onNegative.
 */
package com.sybetro.pubmodle.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.utils.BaseDialog;

public class ConfirmInfoDialog extends BaseDialog {

    private TextView tvName, tvIdCard, tvUpdateOcr, tvConfirmOcr;


    private Context context;

    public ConfirmInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes.ssd_ocr_confirm_layout;
    }

    @Override
    protected void initView() {
        tvName = findViewById(ResourceIds.IdRes.tv_confirm_name);
        tvIdCard = findViewById(ResourceIds.IdRes.tv_confirm_idcard);
        tvUpdateOcr = findViewById(ResourceIds.IdRes.tv_update_ocr);
        tvConfirmOcr = findViewById(ResourceIds.IdRes.tv_confirm_ocr);

        // Confirm button starts enabled, with the text_bbs colour and its plain label.
        tvConfirmOcr.setEnabled(true);
        tvConfirmOcr.setTextColor(getContext().getResources().getColor(ResourceIds.Color2.text_bbs));
        tvConfirmOcr.setText("确认");
    }

    /**
     * Can be called more than once; each call overwrites both texts and replaces both click
     * handlers.
     */
    public void bindInfo(String name, String no, final ResultListener listener) {
        tvName.setText(name);
        tvIdCard.setText(no);

        tvUpdateOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                listener.onPositive(null);
            }
        });

        tvConfirmOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onNegative(null);
            }
        });
    }

    @Override
    protected void initData() {
        // Tapping outside is ignored; the two buttons dismiss it.
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    private CountDownTimer countDownTimer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvConfirmOcr.setText("确认（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            tvConfirmOcr.setEnabled(true);
            tvConfirmOcr.setTextColor(context.getResources().getColor(ResourceIds.Color2.text_bbs));
            tvConfirmOcr.setText("确认");
        }
    };
}
