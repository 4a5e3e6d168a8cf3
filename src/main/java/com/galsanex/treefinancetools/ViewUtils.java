package com.galsanex.treefinancetools;

import android.view.View;

/**
 * Shows or hides views; the flag tells whether the view goes (true) or shows (false).
 */
public class ViewUtils {

    public static void setVisible(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /** A button that goes also stops taking clicks. */
    public static void setButtonVisible(View button, boolean gone) {
        setVisible(button, gone);
        if (button != null) {
            button.setEnabled(!gone);
        }
    }
}
