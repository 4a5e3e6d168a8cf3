package com.lanmevel.module.loanmarket.quickloan.view;

import android.content.Context;

import com.lanmevel.module.loanmarket.fqd.callback.ValueCallback2;

/**
 * ConfirmDialog under the name the H5 pages use; showConfirmDialog is its two-button dialog.
 */
public class DialogHelper extends ConfirmDialog {
    private static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public void showConfirmDialog(Context context, String message, String negative, String positive, ValueCallback2 callback) {
        showTwoButtonDialog(context, message, negative, positive, callback);
    }
}
