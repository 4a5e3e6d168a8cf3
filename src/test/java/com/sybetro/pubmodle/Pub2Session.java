package com.sybetro.pubmodle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.NewWealthLoanDetailActivity;
import com.lanmevel.module.loanmarket.fqd.adapter.LoanMarketAdapter;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketFragment;
import com.sybetro.pubmodle.ProductModel.ProductDetailActivity;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * The product flow as the app enters it from the loan tab, and waiting for the stand-in server.
 */
public final class Pub2Session {
    private Pub2Session() {
    }

    /**
     * The loan tab of a signed-in user on a device of its own (imei, the user the flow binds):
     * taps the product's row and follows the app, through the product's detail page where it has
     * one, to the screen the product flow opens. Returns that screen's intent.
     */
    public static Intent enter(String imei, String productId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(imei);
        LoanMarketFragment fragment = LoanTests.tab();
        RecyclerView loans = fragment.getView().findViewById(com.lanmevel.module.loanmarket.loanhome.R.id.rv_loan_list);
        LoanMarketAdapter adapter = (LoanMarketAdapter) loans.getAdapter();
        Loop.until(() -> adapter.getItems().size() == 20);
        int row = 0;
        while (!adapter.getItems().get(row).getId().equals(productId)) row++;
        LoanTests.row(loans, row).performClick();
        Activity from = fragment.getActivity();
        Loop.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (NewWealthLoanDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            NewWealthLoanDetailActivity detail = Robolectric.buildActivity(NewWealthLoanDetailActivity.class, next).setup().get();
            TextView name = detail.findViewById(com.lanmevel.module.loanmarket.loanhome.R.id.tv_name);
            Loop.until(() -> name.getText().length() > 0);
            detail.findViewById(com.lanmevel.module.loanmarket.loanhome.R.id.tv_apply).performClick();
            Loop.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
            next = shadowOf(detail).getNextStartedActivity();
        }
        return next;
    }

    /** Opens the steps page the flow opened, taps the step's row and returns what it starts. */
    public static Intent step(Intent stepsPage, int row) {
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, stepsPage).setup().get();
        ListView steps = page.findViewById(R.id.list_product_details_condition);
        Loop.until(() -> steps.getAdapter().getCount() > row);
        steps.performItemClick(steps.getAdapter().getView(row, null, steps), row, row);
        return shadowOf(page).getNextStartedActivity();
    }

    /** What the stand-in server kept of the uploads of this kind, one JSON line each. */
    public static String stored(String kind) {
        return StubServerProcess.stored("product2." + kind);
    }

    /** The last record of this kind the server kept for uid. */
    public static Map<?, ?> record(String kind, String uid) throws Exception {
        Map<?, ?> found = null;
        for (String line : stored(kind).split("\n")) {
            Map<?, ?> r = line.isEmpty() ? null : new Gson().fromJson(line, Map.class);
            if (r != null && uid.equals(r.get("uid"))) found = r;
        }
        assertTrue("nothing kept for " + uid, found != null);
        return found;
    }

    /** A small JPEG at path, as a camera would leave it. */
    public static File jpeg(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
