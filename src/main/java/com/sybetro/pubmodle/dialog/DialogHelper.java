/*
 * Shared entry point that builds, configures and shows each dialog of this package in one call.
 * Each show method creates a fresh dialog, so no dialog state carries over between calls. Results
 * come back through ResultListener, ResultCallback or ItemSelectListener. The confirm and
 * custom-view variants use the CustomDialog builders, and every button handler there dismisses
 * after notifying its listener, which may be null.
 */
package com.sybetro.pubmodle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sybetro.pubmodle.ResourceIds;
import com.sybetro.pubmodle.callback.ResultCallback;
import com.sybetro.pubmodle.utils.CustomDialog;
import com.sybetro.pubmodle.utils.CustomDialog2;

import java.util.List;

public class DialogHelper {
    /**
     * Created when the class loads, so getInstance returns this same object on every call.
     */
    private static DialogHelper instance = new DialogHelper();

    public static DialogHelper getInstance(){
        if (instance == null){
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * Theme NoBackGroundDialog is used for all four BaseDialog-based dialogs here; content and the
     * go callback are set before show().
     */
    public void showPhotoDialog(Context context, String title, boolean showDetail, Drawable drawable, String key, ResultCallback goListener){
        PhotoDialog photoDialog = new PhotoDialog(context, ResourceIds.Style.NoBackGroundDialog);
        photoDialog.setContent(title, showDetail, drawable, key);
        photoDialog.setGoListener(goListener);
        photoDialog.show();

    }

    /**
     * Item taps report the zero-based position into list.
     */
    public void showListDialog(Context context, final List<String> list, final ItemSelectListener itemSelectListener){
        ListDialog listDialog = new ListDialog(context, ResourceIds.Style.NoBackGroundDialog);
        listDialog.setItems(itemSelectListener, list);
        listDialog.show();
    }

    /**
     * Order here is show, then button listeners, then the first code request; the refresh tap on
     * the image reuses the cityCode stored by loadValidCode.
     */
    public void showValidCodeDialog(Context context, String cityCode, ResultListener resultListener){
        ValidCodeDialog validCodeDialog = new ValidCodeDialog(context, ResourceIds.Style.NoBackGroundDialog);
        validCodeDialog.show();
        validCodeDialog.setButtonListeners(resultListener);
        validCodeDialog.loadValidCode(cityCode);
    }

    /**
     * Two-button confirm: OK calls onPositive and Cancel calls onNegative, each with the which
     * value DialogInterface passes, then dismisses; setCancelable(false) stops the back key from
     * closing it without an answer.
     */
    public void showConfirmDialog(Context context, String title, String msg, final ResultListener resultListener){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(title);

        builder.setPositiveButton(context.getString(ResourceIds.Strings.ok_btn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(resultListener != null){
                            resultListener.onPositive(which);
                        }
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(context.getString(ResourceIds.Strings.cancel_btn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (resultListener != null){
                            resultListener.onNegative(which);
                        }
                        dialog.dismiss();
                    }
                });

        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Single-button variant: only an OK button exists, and callback.onResult gets its which value
     * before the dismiss.
     */
    public void showConfirmDialog(Context context, String title, String msg, final ResultCallback callback){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(title);

        builder.setPositiveButton(context.getString(ResourceIds.Strings.ok_btn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(callback != null){
                            callback.onResult(which);
                        }
                        dialog.dismiss();
                    }
                });

        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Buttons use the caller's texts; blueMsg labels the positive one and grayMsg the negative
     * one.
     */
    public void showCustomViewDialog(Context context, View view, String blueMsg, String grayMsg, final ResultListener resultListener){
        CustomDialog2.Builder builder = new CustomDialog2.Builder(context);
        builder.setCustomView(view);
        builder.setPositiveButton(blueMsg,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(resultListener != null){
                            resultListener.onPositive(which);
                        }
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(grayMsg,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (resultListener != null){
                            resultListener.onNegative(which);
                        }
                        dialog.dismiss();
                    }
                });
        CustomDialog customDialog = builder.create();
        // Unlike the confirm dialogs, this one closes on an outside tap, and that path calls
        // neither listener method.
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();
    }

    /**
     * Texts and handlers are bound before show().
     */
    public void showConfirmInfoDialog(Context context, String name, String no, final ResultListener resultListener){
        ConfirmInfoDialog confirmInfoDialog = new ConfirmInfoDialog(context, ResourceIds.Style.NoBackGroundDialog);
        confirmInfoDialog.bindInfo(name, no, resultListener);
        confirmInfoDialog.show();
    }


}
