// Stand-in for the outside com.zh.common library's KeyboardUtils (not served): hides the soft
// keyboard when a touch lands outside the focused text field.
package com.zh.common.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** True when v is an EditText and the event lies outside its bounds on screen. */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float x = event.getX();
        float y = event.getY();
        return x < loc[0] || x > loc[0] + v.getWidth() || y < loc[1] || y > loc[1] + v.getHeight();
    }

    public static void hideSoftInput(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
