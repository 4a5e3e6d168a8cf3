package com.xn.ppcredit.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.xn.ppcredit.R;

/**
 * The app-wide loading indicator (LoadingUtils): a spinner in a frameless dialog.
 */
public class CustomLoadingView extends Dialog {
    public CustomLoadingView(Context context) {
        super(context, R.style.NoBackGroundDialog);
        setContentView(new ProgressBar(context));
    }
}
