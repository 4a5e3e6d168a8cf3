package com.lanmevel.module.loanmarket;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.lanmevel.module.loanmarket.fqd.util.PreferenceUtils;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the loan market's tests share: waiting for answers on the main looper, and for the app's
 * start-up (MyApplication sets the loan market up on a thread of its own).
 */
public final class LoanTests {
    private LoanTests() {
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the product flow's request has been answered (its loading dialog is gone). */
    public static void productFlowAnswered() {
        waitFor(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading == null || !loading.isShowing();
        });
    }

    /**
     * Waits for MyApplication's loan-market set-up (its last step stores the scene code) and
     * returns the app.
     */
    public static Application started() {
        final Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            try {
                return LoanMarketManager.getInstance().getContext() == app
                        && "DDXYK_SUPERMARKET".equals(PreferenceUtils.getValue(app, "scene_code", ""));
            } catch (IllegalStateException notYet) {
                return false;
            }
        });
        return app;
    }
}
