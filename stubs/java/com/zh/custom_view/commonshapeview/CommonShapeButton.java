// Stand-in for com.zh.custom_view.commonshapeview.CommonShapeButton: a button the layouts give a
// shaped background. Callers use only what any Button has; the background the layout sets shows.
package com.zh.custom_view.commonshapeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CommonShapeButton extends Button {

    public CommonShapeButton(Context context) {
        super(context);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
