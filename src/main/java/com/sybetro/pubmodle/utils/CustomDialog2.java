package com.sybetro.pubmodle.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.ResourceIds;

public class CustomDialog2 extends Dialog {
    protected CustomDialog2() {
        super(null);
    }

    public static class Builder {
        private Context context;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View customView;
        public void setCustomView(View customView){
            this.customView=customView;
        }
        public Builder(Context context) {

            this.context = context;

        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {

            this.negativeText = negativeText;

            this.negativeListener = negativeListener;

            return this;
        }

        public CustomDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(context, ResourceIds.Style.Dialog);

            View layout = inflater.inflate(ResourceIds.LayoutRes.ssd_wheel_custom_dialog, null);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RelativeLayout root= (RelativeLayout) layout.findViewById(ResourceIds.IdRes.rl_root);
            root.addView(customView);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (root.getChildCount() > 0) {
                        root.removeAllViews();
                    }
                }
            });

            // set the confirm button
            if (positiveText != null) {
                ((TextView) layout.findViewById(ResourceIds.IdRes.positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    layout.findViewById(ResourceIds.IdRes.positiveButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            root.removeAllViews();
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(ResourceIds.IdRes.positiveButton).setVisibility(View.GONE);
            }

            // set the cancel button
            if (negativeText != null) {
                ((TextView) layout.findViewById(ResourceIds.IdRes.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(ResourceIds.IdRes.negativeButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            root.removeAllViews();

                        }
                    });
                }
            } else {
                // if no cancel button hide it and its divider
                layout.findViewById(ResourceIds.IdRes.negativeButton).setVisibility(View.GONE);
                layout.findViewById(ResourceIds.IdRes.view_1).setVisibility(View.GONE);

            }

            dialog.setContentView(layout);

            // 设置弹出框的宽度为屏幕宽度
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int)(display.getWidth()*1);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

    }
}
