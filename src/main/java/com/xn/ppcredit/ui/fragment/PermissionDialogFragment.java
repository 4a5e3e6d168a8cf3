/*
 * Shows a permission explanation dialog built from fragment_dialog_permission inside an
 * AlertDialog. The confirm button reports back through OnAgreeDialgoListener, and the help text
 * opens an explanation page in JSBridgeWebActivity. Calling setType with 2 before the dialog is
 * created shows the tip and the help text and relabels the button, so the type must be set before
 * showing.
 */
package com.xn.ppcredit.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.xn.ppcredit.R;
import com.xn.ppcredit.common.DebouncedClickListener;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;

/**
 * 权限 说明弹窗
 */
public class PermissionDialogFragment extends AppCompatDialogFragment {

    private Button btnOK;
    private OnAgreeDialgoListener listener;
    private TextView textPerTip, textOpenHelp;
    /**
     * Duration between ClickEvent
     */
    public static final long TIME_INTERVAL = 1000L;
    private long mLastClickTime = 0, mLastClickTime1 = 0;
    /**
     * 为 2 时显示设置提示与帮助入口
     */
    private int type = -1;

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A fully transparent window background means only the inflated layout is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_permission, null);
        btnOK = (Button) view.findViewById(R.id.btn_per_ok);
        textPerTip = (TextView) view.findViewById(R.id.text_per_tip);
        textOpenHelp = (TextView) view.findViewById(R.id.text_open_help);
        // Clicks go through DebouncedClickListener. onRapidClick is empty, so taps classed as
        // rapid are ignored and only onSingleClick acts.
        btnOK.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onRapidClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                // The listener must be set through setOnAgreeDialgoListener before the button is
                // tapped, because it is called without a null check.
                listener.onAgree();
            }
        });
        textOpenHelp.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onRapidClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                Intent intent = new Intent(getActivity(), JSBridgeWebActivity.class);
                intent.setClass(getActivity(), JSBridgeWebActivity.class);
                intent.putExtra("url", "https://rshtml.api-host.example/creditCourseActivity/appStaticPages/rootExplanation?scene=YOUR_SCENE_ID");
                startActivity(intent);
            }
        });
        // type is read only here, when the dialog is created, so changing it afterwards does not
        // affect a dialog that is already built.
        if (2 == type) {
            textPerTip.setVisibility(View.VISIBLE);
            btnOK.setText("去设置");
            textOpenHelp.setVisibility(View.VISIBLE);
        }
        AlertDialog dialog = builder.setView(view).create();
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnAgreeDialgoListener(OnAgreeDialgoListener listener) {
        this.listener = listener;
    }

    public interface OnAgreeDialgoListener {
        void onAgree();
    }
}
