package com.zenlenix.resources;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The library's toasts, drawn with its custom_toast layouts.
 */
public class ToastUtils {

    /** Types for showWithType: the icon shown above the text. */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAIL = 1;
    public static final int TYPE_NET = 2;
    public static final int TYPE_ALARM = 3;

    public static void show(Context context, String message) {
        if (context == null) return;
        View view = LayoutInflater.from(context).inflate(Resources2.Layout2.custom_toast, null);
        ((TextView) view.findViewById(Resources2.Id.tv_toast)).setText(message);
        show(context, view);
    }

    public static void showWithType(Context context, String message, int type) {
        if (context == null) return;
        View view = LayoutInflater.from(context).inflate(Resources2.Layout2.custom_toast_with_img, null);
        ((TextView) view.findViewById(Resources2.Id.tv_toast)).setText(message);
        int icon = type == TYPE_SUCCESS ? Resources2.Drawable2.ic_toast_success
                : type == TYPE_FAIL ? Resources2.Drawable2.ic_toast_fail
                : type == TYPE_NET ? Resources2.Drawable2.ic_toast_net : Resources2.Drawable2.ic_toast_alarm;
        ((ImageView) view.findViewById(Resources2.Id.img_toast)).setImageResource(icon);
        show(context, view);
    }

    private static void show(Context context, View view) {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
