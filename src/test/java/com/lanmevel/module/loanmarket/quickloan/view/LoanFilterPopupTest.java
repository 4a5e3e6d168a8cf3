package com.lanmevel.module.loanmarket.quickloan.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.fqd.adapter.LoanFilterAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.LoanFillterCondition;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanFilterPopupTest {
    private LoanFillterCondition condition;
    private final List<Object> confirmed = new ArrayList<>();
    private boolean reset;

    private static void click(RecyclerView list, int position) {
        LoanTests.row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void confirmReturnsCategoriesTermAndAmountAndResetClears() throws Exception {
        StubServerProcess.start();
        LoanTests.started();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpClient.getRequest(activity, "https://api.loanmarket.example/mfabric/cspadve/product/credit/condition.json",
                new HashMap<String, String>(), false, new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        condition = JsonParser.parse(data, LoanFillterCondition.class);
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
        Loop.until(() -> condition != null);
        assertNotNull(condition);

        LoanFilterPopup popup = new LoanFilterPopup(activity, 0);
        popup.setCondition(condition);
        popup.setFilterListener(new LoanFilterPopup.FilterListener() {
            @Override
            public void onConfirm(String category, int minTerm, int maxTerm, int minAmount, int maxAmount,
                                  List<LoanFillterCondition.LoanCategoryBOListBean> categories,
                                  List<LoanFillterCondition.LoanTermBOListBean> terms) {
                confirmed.add(category);
                confirmed.add(minTerm + "-" + maxTerm);
                confirmed.add(minAmount + "-" + maxAmount);
                confirmed.add(categories.size() + "/" + terms.size());
            }

            @Override
            public void onReset() {
                reset = true;
            }
        });
        popup.show(activity.getWindow().getDecorView(), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup.getContentView();
        RecyclerView types = content.findViewById(R.id.loantypelist);
        RecyclerView terms = content.findViewById(R.id.loantermlist);
        click(types, 1);            // 小额速贷 (XE)
        click(terms, 2);            // 6个月
        click(terms, 3);            // 12个月
        // The right thumb is dragged to the middle of 1,000..200,000: tick 12 of the piecewise
        // scale, 25,000.
        RangeSeekBar seekBar = content.findViewById(R.id.seekbar);
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth());
        touch(seekBar, MotionEvent.ACTION_MOVE, seekBar.getWidth() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f);
        assertEquals("(¥1000-¥25000)", ((TextView) content.findViewById(R.id.text_range)).getText().toString());

        content.findViewById(R.id.text_done).performClick();
        assertEquals("XE", confirmed.get(0));
        assertEquals("6-12", confirmed.get(1));
        assertEquals("1000-25000", confirmed.get(2));
        assertEquals("1/2", confirmed.get(3));

        popup.show(activity.getWindow().getDecorView(), 0, 0);
        content.findViewById(R.id.text_reset).performClick();
        assertTrue(reset);
        assertEquals("(不限)", ((TextView) content.findViewById(R.id.text_range)).getText().toString());
        LoanFilterAdapter categories = (LoanFilterAdapter) types.getAdapter();
        assertTrue(!categories.getSelected().contains(1));
    }

    @Test
    public void theAmountScaleHasATickForEverySegmentInEveryBand() {
        LoanTests.started();
        LoanFilterPopup popup = new LoanFilterPopup(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        int[][] ranges = {{1000, 9000}, {1000, 45000}, {1000, 60000}, {1000, 200000}, {1000, 600000},
                {20000, 45000}, {20000, 60000}, {20000, 200000}, {20000, 600000},
                {60000, 90000}, {60000, 200000}, {60000, 600000}, {100000, 300000}, {100000, 600000}};
        for (int[] r : ranges) {
            List<Integer> steps = popup.buildAmountSteps(r[0], r[1]);
            assertEquals(r[0] + "-" + r[1], popup.countSegments(r[0], r[1]) + 1, steps.size());
            assertEquals(r[0], (int) steps.get(0));
            assertEquals(Math.min(r[1], 500000), (int) steps.get(steps.size() - 1));
        }
    }
}
