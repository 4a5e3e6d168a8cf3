/*
 * Shows a full-screen confirmation popup with a logout action and a cancel action. Cancel only
 * dismisses the popup. Logout dismisses it and then calls the listener passed to the constructor.
 * The popup appears only through showPop, which posts a delayed handler message that centers it
 * over the activity held by the application bean. No method here hides it; it closes through its
 * own buttons.
 */
package com.xn.ppcredit.ui.popWindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xn.ppcredit.MyApplication;
import com.xn.ppcredit.R;
import com.zh.common.util.LogUtils;

 public class ShowLoginOutDialogWindow extends PopupWindow{
        private View mMenuView;
        private TextView mTvLoginOut;
        private TextView mTvCancel;

        private Activity activity;

        /**
         * The listener is used without a null check, so a null listener throws only when logout is
         * tapped.
         */
        public ShowLoginOutDialogWindow(Activity activity,final OnLoginOutListener listener) {
            this.activity = activity;
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //此view就是要显示的view
            mMenuView = inflater.inflate(R.layout.pop_loginout, null);

            mTvLoginOut = (TextView) mMenuView.findViewById(R.id.tv_loginout);
            mTvCancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTvLoginOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the callback, so it is already closed when the
                    // listener's logout work runs.
                    dismiss();
                    listener.onLoginOut();
                }
            });
            this.setFocusable(true);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setContentView(mMenuView);
            // 设置PopupWindow的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);// 能够获取焦点
            this.setAnimationStyle(R.style.datepicker_popwindow_anim_style);// 设置动画
        }

        public interface OnLoginOutListener{
            void onLoginOut();
        }

        /**
         * 用来显示popwindow
         */
        private Handler popupHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 is handled; any other what value is ignored.
                switch (msg.what) {
                    case 0:
                        // The anchor comes from the application bean's current activity, not the
                        // activity field, so the popup is centered over that activity.
                        showAtLocation(MyApplication.getInstance().getApplicationBean().getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        update();
                        break;
                }
            }
        };

        /**
         * 用来显示窗口
         */
        public void showPop() {
            try {
                // Showing is deferred by 50 ms through the handler instead of happening inside the
                // caller's current step.
                popupHandler.sendEmptyMessageDelayed(0,50);
            } catch (Exception e) {
                LogUtils.logError(e.getMessage());
            }
        }
}
