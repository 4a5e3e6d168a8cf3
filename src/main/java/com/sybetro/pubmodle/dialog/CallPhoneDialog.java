/*
 * Choice dialog that offers to call a given phone number: onCreate inflates the layout, labels the
 * call button with the number, and each button reports a choice code to the optional
 * ChoiceListener before the dialog closes itself.
 */
package com.sybetro.pubmodle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.utils.DisplayHelper;

public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; when null, both buttons still close the dialog but nothing is notified.
     */
    private ChoiceListener listener;
    private String phone;

    public CallPhoneDialog(Context context, int themeResId, String phone) {
        super(context, themeResId);
        this.phone  = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Root view spans the full screen width reported by DisplayHelper and wraps its content
        // height.
        setContentView(LinearLayout.inflate(getContext(), ResourceIds.LayoutRes.ssd_layout_call_phone, null),
                new LinearLayout.LayoutParams(DisplayHelper.getInstance(getContext()).getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView openCamera = (TextView) findViewById(ResourceIds.IdRes.camera);
        TextView cancel = (TextView) findViewById(ResourceIds.IdRes.cancel);

        // A null phone is rendered by string concatenation as the text null.
        openCamera.setText("拨打 "+phone);

        openCamera.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setListener(ChoiceListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Listener is told before dismiss(); clicks from any other view are ignored and leave the
        // dialog open.
        if (v.getId() == ResourceIds.IdRes.camera) {
            if (listener != null) {
                listener.onChoice(1, phone);
            }
            dismiss();
        } else if (v.getId() == ResourceIds.IdRes.cancel) {
            if (listener != null) {
                listener.onChoice(3, phone);
            }
            dismiss();
        }
    }

    public interface ChoiceListener{
        // type is 1 when the call button is tapped, 3 when cancelled
        void onChoice(int type, String content);
    }
}
