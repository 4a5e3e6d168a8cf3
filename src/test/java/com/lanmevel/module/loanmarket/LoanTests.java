package com.lanmevel.module.loanmarket;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmevel.module.loanmarket.fqd.util.PreferenceUtils;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketFragment;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.xn.ppcredit.Loop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the loan market's tests share: waiting for answers on the main looper, and for the app's
 * start-up (MyApplication sets the loan market up on a thread of its own).
 */
public final class LoanTests {
    private LoanTests() {
    }

    /** The loan tab of a signed-in user, in an activity of its own, once the app has started. */
    public static LoanMarketFragment tab() {
        started();
        LoanMarketManager.getInstance().setEducation("ddxyk").setIncome("杭州市").setProductId("u2").setIdCard("u2").setUserName("t2").setPhone("13800000002");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoanMarketFragment fragment = new LoanMarketFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The view of a list row, once the list has laid it out. */
    public static View row(final RecyclerView list, final int position) {
        Loop.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the product flow's request has been answered (its loading dialog is gone). */
    public static void productFlowAnswered() {
        Loop.until(() -> {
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
        Loop.until(() -> {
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
