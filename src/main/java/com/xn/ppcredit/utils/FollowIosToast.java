/*
 * Shows short, centered custom toasts from the application context, either as text only or with an
 * icon picked by one of the type constants. Both show methods share the single static mToast. Each
 * show that goes ahead cancels whatever toast that field holds before it builds and shows a new
 * one, so a quick sequence of calls leaves only the latest toast on screen. cancelToast uses the
 * same reference to hide it at once.
 */
package com.xn.ppcredit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xn.ppcredit.MyApplication;
import com.xn.ppcredit.R;
import com.zh.common.utils.StringUtils;

public class FollowIosToast {
    /**
     * Holds the last toast shown by either method. It is replaced on every show and is never set
     * back to null.
     */
    private static Toast mToast;
    public static final int INF = -1; //提示信息
    public static final int ERROR = 0;  //提示 提交失败
    public static final int NET_ERROR = 1; //没网
    public static final int SERVER_ERROR =2; //服务器错误
    public static final int SUCCESS = 3; //成功

    @SuppressLint("WrongConstant")
    public static void myToast(String item) {
        // Null or empty text shows nothing and leaves any current toast as it is.
        if (!TextUtils.isEmpty(item)) {
            Context mMyApp = MyApplication.getInstance().getApplicationContext();//获得一个自定义Application方便调用
            // The layout is inflated with no parent, so its root becomes the toast's whole view.
            View toastRoot = LayoutInflater.from(mMyApp).inflate(R.layout.layout_ios_toast, null);
            TextView textView = (TextView) toastRoot.findViewById(R.id.textView);
            if (mToast != null) {
                mToast.cancel();//在弹出一个Toast时先判断是否有在弹出的Toast,若有,将之取消
            }
            textView.setText(item);
            mToast = new Toast(mMyApp);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);//显示短时间
            mToast.setView(toastRoot);
            mToast.show();
        }
    }

    /**
     * 自定义吐司具有提示的图标
     */
    public static void myToastWithImg(String text, int type){
        Context mMyApp = MyApplication.getInstance().getApplicationContext();//获得一个自定义Application方便调用
        View toastRoot = LayoutInflater.from(mMyApp).inflate(R.layout.layout_ios_toast_with_img, null);
        TextView tv_toast = (TextView) toastRoot.findViewById(R.id.tv_toast);
        ImageView imgToast = (ImageView) toastRoot.findViewById(R.id.img_toast);
        if (mToast != null) {
            mToast.cancel();//在弹出一个Toast时先判断是否有在弹出的Toast,若有,将之取消
        }
        Drawable drawable;
        // NET_ERROR and SERVER_ERROR share one icon, and any value outside the five constants
        // falls back to that same icon.
        switch (type) {
            case INF:
                drawable = ContextCompat.getDrawable(mMyApp, R.mipmap.ic_toast_alarm);
                break;
            case ERROR:
                drawable = ContextCompat.getDrawable(mMyApp, R.mipmap.ic_toast_fail);
                break;
            case NET_ERROR:
            case SERVER_ERROR:
                drawable = ContextCompat.getDrawable(mMyApp, R.mipmap.ic_toast_net);
                break;

            case SUCCESS:
                drawable = ContextCompat.getDrawable(mMyApp, R.mipmap.icon_toast_success);
                break;
            default:
                drawable = ContextCompat.getDrawable(mMyApp, R.mipmap.ic_toast_net);
                break;
        }
        // Empty text gets a default for each type, and INF, ERROR and unknown types take the same
        // text as SERVER_ERROR. For example, (null, SUCCESS) shows the success icon with the
        // success default text.
        if(StringUtils.isEmpty(text)){
            switch (type) {
                case NET_ERROR:
                    text = "网络不稳定,请稍后重试";
                    break;
                case SERVER_ERROR:
                    text = "服务器开了会小差,请稍后重试";
                    break;
                case SUCCESS:
                    text = "请求成功";
                    break;
                default:
                    text = "服务器开了会小差,请稍后重试";
                    break;
            }
        }

        imgToast.setImageDrawable(drawable);
        tv_toast.setText(text);
        // A new Toast is built each time because the previous one was cancelled above.
        mToast = new Toast(mMyApp);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);//显示短时间
        mToast.setView(toastRoot);
        mToast.show();
    }

    /**
     * 取消吐司信息 立即消失
     */
    public static void cancelToast(){
        // Does nothing if no toast has been shown yet.
        if(mToast!=null){
            mToast.cancel();
        }
    }

}
