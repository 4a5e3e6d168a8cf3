/*
 * Keeps one loading dialog on the current activity and stores it in the application bean, so that
 * showLoadingView and dismissLoadingView, called from different places, find the same dialog.
 * Showing replaces any dialog that is already up. Both methods catch every exception and only log
 * its message.
 */
package com.xn.ppcredit.utils;

import android.view.Window;
import android.view.WindowManager;

import com.xn.ppcredit.MyApplication;
import com.xn.ppcredit.ui.view.CustomLoadingView;
import com.zh.common.utils.LogUtils;
import com.zh.common.utils.ScreenUtils;

/**
 * 描述:全局Loading加载view
 */
public class LoadingUtils {
    private static LoadingUtils instance;

    /**
     * Creates the single instance lazily. The lock covers the null check, so two threads cannot
     * each create one.
     */
    public static LoadingUtils getInstance() {
        synchronized (LoadingUtils.class) {
            if (instance == null) {
                instance = new LoadingUtils();
            }
        }
        return instance;
    }

    public void showLoadingView(){
            try {
                // Nothing is shown for a finishing activity. A null bean or activity throws here
                // and lands in the catch below.
                if(!MyApplication.getInstance().getApplicationBean().getActivity().isFinishing()){
                    CustomLoadingView loadingView = MyApplication.getInstance().getApplicationBean().getCustomLoadingView();
                    // The old dialog is cancelled first because its stored reference is
                    // overwritten below, which keeps at most one dialog visible.
                    if(loadingView!=null&&loadingView.isShowing()){
                        loadingView.cancel();
                    }
                    loadingView=new CustomLoadingView(MyApplication.getInstance().getApplicationBean().getActivity());
                    Window window = loadingView.getWindow();
                    // Fresh layout params replace the window's attributes, with only y set, to
                    // minus 55 dp converted for this screen.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.y = -ScreenUtils.from(MyApplication.getInstance().getApplicationBean().getActivity()).dp(55);
                    window.setAttributes(layoutParams);
                    loadingView.setCanceledOnTouchOutside(false);
                    loadingView.show();
                    MyApplication.getInstance().getApplicationBean().setCustomLoadingView(loadingView);
                }
    	    } catch (Exception e) {
    	    	LogUtils.print(e.getMessage());
    	    }

    }

    public void dismissLoadingView(){
        try{
            CustomLoadingView loadingView = MyApplication.getInstance().getApplicationBean().getCustomLoadingView();
            if(loadingView!=null&&loadingView.isShowing()){
                loadingView.cancel();
                }
            } catch (Exception e) {
                LogUtils.print(e.getMessage());
            }
    }

}
