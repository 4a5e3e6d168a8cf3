/*
 * Builds and shows AlertDialogs from a stored Context and reports each outcome through
 * DialogCallback.onResult. OK reports true with null, and the input dialog's OK reports true with
 * the typed text. Cancel, back or dismissal reports false with null. The last dialog shown is kept
 * so dismiss() can cancel it. For the confirm and OK/Cancel dialogs, that cancel also fires their
 * cancel listener and so reports false.
 */
package com.galsanex.treefinancetools;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.view.KeyEvent;
import android.widget.EditText;

public class DialogHelper {
    private final Context context;
    /**
     * Holds only the most recent dialog: each show overwrites it, so an earlier dialog can no
     * longer be closed through dismiss().
     */
    private AlertDialog dialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showConfirmDialog(final String hint, final DialogHelper.DialogCallback callback) {
        Builder builder = new Builder(context);
        builder.setMessage(hint);
        // Cancelable, so any cancel reports false through the listener below. Back never gets that
        // far: the key listener consumes it and dismisses rather than cancels, so it still reports
        // false only once.
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface conDialog, int which) {
                callback.onResult(true, null);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface conDialog) {
                callback.onResult(false, null);
            }
        });
        builder.setOnKeyListener(backReportsFalse(callback));
        dialog = builder.show();
    }

    public void showOkCancelDialog(final String hint, final DialogHelper.DialogCallback callback) {
        Builder builder = new Builder(context);
        builder.setMessage(hint);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface conDialog, int which) {
                callback.onResult(true, null);
            }
        });
        // The Cancel button reports false itself; a button click dismisses rather than cancels, so
        // the cancel listener does not report it again.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface conDialog, int which) {
                callback.onResult(false, null);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface conDialog) {
                callback.onResult(false, null);
            }
        });
        builder.setOnKeyListener(backReportsFalse(callback));
        dialog = builder.show();
    }

    /**
     * Back reports false once, on key up, and dismisses the dialog. Every key is consumed, so none
     * reaches the dialog.
     */
    private static DialogInterface.OnKeyListener backReportsFalse(final DialogHelper.DialogCallback callback) {
        return new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface conDialog, int keyCode, KeyEvent event) {
                // 4 is KeyEvent.KEYCODE_BACK.
                if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_UP) {
                    callback.onResult(false, null);
                    conDialog.dismiss();
                }
                return true;
            }
        };
    }

    /**
     * A null initialText leaves the field empty.
     */
    public void showInputDialog(String hint, String initialText, final DialogHelper.DialogCallback callback) {
        Builder builder = new Builder(context);
        builder.setMessage(hint);
        final EditText editText = new EditText(context);
        if (initialText != null) {
            editText.setText(initialText);
        }

        builder.setView(editText);
        // Not cancelable and given no key or cancel listener, so only the two buttons report a
        // result; dismiss() closes this dialog without any callback.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface conDialog, int which) {
                // Read at click time, so the result is whatever is in the field then, possibly an
                // empty string but never null.
                String inputText = editText.getText().toString();
                callback.onResult(true, inputText);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface conDialog, int which) {
                callback.onResult(false, null);
            }
        });
        dialog = builder.show();
    }

    /**
     * Does nothing before the first show; otherwise cancel() closes the last dialog and fires its
     * cancel listener if it has one.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * success false always comes with a null result; result is non-null only from the input
     * dialog's OK button.
     */
    public interface DialogCallback {
        void onResult(boolean success, String result);
    }
}
