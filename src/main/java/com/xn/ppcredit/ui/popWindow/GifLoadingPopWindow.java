/*
 * Shows a full-screen popup with an animated GIF loading indicator. The constructor builds the
 * content view and loads the GIF. The popup is then shown and hidden only through messages posted
 * to one handler. showPop and closePop each post a message with the same 50 ms delay, so a
 * closePop issued after a showPop is handled after it.
 */
package com.xn.ppcredit.ui.popWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.xn.ppcredit.MyApplication;
import com.xn.ppcredit.R;
import com.zh.common.util.LogUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifLoadingPopWindow extends PopupWindow {
    private View mMenuView;
    private GifImageView gifImageView;

    private Activity activity;

    public GifLoadingPopWindow(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //此view就是要显示的view
        mMenuView = inflater.inflate(R.layout.pop_loading, null);

        gifImageView = (GifImageView) mMenuView.findViewById(R.id.gifImageView);
        try {
            // If decoding the GIF resource throws, the exception is only printed and the popup is
            // still usable, just without the animation.
            gifImageView.setImageDrawable(new GifDrawable(activity.getResources(), R.mipmap.ic_load_gif));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
        // 设置PopupWindow的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);// 能够获取焦点
        // On older platform versions a PopupWindow needs a background drawable for outside touches
        // and the back key to dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());// 设置背景显示
        this.setAnimationStyle(R.style.showPopupAnimation);// 设置动画
    }

    /**
     * 用来显示或关闭popwindow
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The anchor is the decor view of whatever activity the application bean
                    // currently holds, not the activity stored in this class, so the popup appears
                    // centered over that activity.
                    showAtLocation(MyApplication.getInstance().getApplicationBean().getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    update();
                    break;
                case 1:
                    // This guard makes closePop a no-op when the popup was never shown or is
                    // already gone.
                    if (isShowing()){
                        dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 用来显示窗口
     */
    public void showPop() {
        try {
            // The 50 ms delay defers showing until later in the message queue rather than doing it
            // inside the caller's current step.
            popupHandler.sendEmptyMessageDelayed(0,50);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }
    public void closePop() {
        try {
            popupHandler.sendEmptyMessageDelayed(1,50);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }
}
