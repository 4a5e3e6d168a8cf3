// Plain stand-in for the "LF" OCR SDK's ID-card scanning screen (a vendor SDK and the camera, not
// served). It shows the subclass's overlay over a plain background where the camera preview
// would be, then checks the licence as the SDK does before scanning: there is none, so it ends
// with RESULT_INIT_FAILED (3, "SDK initialisation failed"), as the SDK does for an expired
// licence, and never scans. No native library is loaded.
package com.welvarex.idcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvarex.ocr.idcard.LFIDCardScan;

public class IDCardActivity extends Activity {
    /** Result code when the scanner cannot start (licence missing or expired). */
    public static final int RESULT_INIT_FAILED = 3;

    /** ID-1 card proportions, width over height. */
    private static final float CARD_RATIO = 85.6f / 54f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        View overlay = createOverlayView();
        if (overlay != null) {
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
        if (!LFIDCardScan.getInstance().checkLicenseValid(this)) {
            setResult(RESULT_INIT_FAILED);
            finish();
        }
    }

    /** The view drawn over the preview; subclasses give their own. */
    protected View createOverlayView() {
        return null;
    }

    /**
     * The card-shaped frame the scan looks in, in window pixels: as large as fits 85% of the width
     * and 70% of the height, centred, raised by the "com.welvarex.card.scanRectOffset" extra.
     */
    protected Rect getCardScanFrame() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        int frameW = (int) (w * 0.85f);
        int frameH = (int) (frameW / CARD_RATIO);
        if (frameH > h * 0.7f) {
            frameH = (int) (h * 0.7f);
            frameW = (int) (frameH * CARD_RATIO);
        }
        int offset = getIntent() == null ? 0 : getIntent().getIntExtra("com.welvarex.card.scanRectOffset", 0);
        int left = (w - frameW) / 2;
        int top = (h - frameH) / 2 - offset;
        return new Rect(left, top, left + frameW, top + frameH);
    }
}
