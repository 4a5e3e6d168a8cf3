package com.lanmevel.module.loanmarket.quickloan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lanmevel.module.loanmarket.fqd.callback.ResultCallback;
import com.lanmevel.module.loanmarket.fqd.callback.ValueCallback2;

/**
 * The loan market's confirm dialogs. Button callbacks receive the button's which value
 * (DialogInterface.BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2); the dialog closes after a tap.
 */
public class ConfirmDialog {
    private static ConfirmDialog instance;

    public static ConfirmDialog getInstance() {
        if (instance == null) {
            instance = new ConfirmDialog();
        }
        return instance;
    }

    /**
     * "确定" calls onSuccess, "取消" calls onFailure.
     */
    public void show(Context context, String title, String message, final ResultCallback callback) {
        builder(context, title, message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onSuccess(which);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onFailure(which);
                        }
                    }
                })
                .show();
    }

    public void showSingleButtonDialog(Context context, String title, String message, String button, final ValueCallback2 callback) {
        builder(context, title, message)
                .setPositiveButton(button, listener(callback))
                .show();
    }

    public void showTwoButtonDialog(Context context, String message, String negative, String positive, final ValueCallback2 callback) {
        builder(context, "", message)
                .setNegativeButton(negative, listener(callback))
                .setPositiveButton(positive, listener(callback))
                .show();
    }

    private AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    private DialogInterface.OnClickListener listener(final ValueCallback2 callback) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onResult(which);
                }
            }
        };
    }
}
