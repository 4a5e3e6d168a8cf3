package com.lanmevel.module.loanmarket.fqd.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.NewWealthLoanDetailActivity;
import com.lanmevel.module.loanmarket.fqd.activity.wealth.WealthUtil;
import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.fqd.bean.WealthListBean;
import com.lanmevel.module.loanmarket.fqd.http.HttpClient;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.sybetro.pubmodle.json.JsonParser;
import com.sybetro.pubmodle.utils.callback.HttpCallback;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanRecordActivityTest {
    private int recorded;

    private static ProductMsgDetail nativeDetail(String id, String name) {
        ProductMsgDetail p = new ProductMsgDetail();
        p.setId(id);
        p.setName(name);
        p.setShowDetail("Y");
        p.setDetailType("NATIVE");
        return p;
    }

    private void countRecords(Activity host) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "u6");
        HttpClient.getRequest(host, "https://api.loan-service.example/mfabric/cspadve/browse_record/queryPage.json", params, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                recorded = JsonParser.parse(data, WealthListBean.class).getPageBean().getResultObj().size();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void openedProductsAreRecordedListedAndDeleted() throws Exception {
        StubServerProcess.start();
        LoanTests.started();
        LoanMarketManager.getInstance().setProductId("u6").setIdCard("u6").setUserName("t6").setPhone("13800000006").setIncome("杭州市");
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Opening a product while logged in records it (WealthUtil's insert).
        String[][] products = {{"1001", "速易贷"}, {"1009", "稳稳借"}, {"1013", "星河贷"}};
        for (int i = 0; i < products.length; i++) {
            WealthUtil.dispatchProduct(host, nativeDetail(products[i][0], products[i][1]), 30003);
            assertEquals(NewWealthLoanDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            final int count = i + 1;
            long end = System.currentTimeMillis() + 8000;
            while (recorded < count && System.currentTimeMillis() < end) {
                countRecords(host);
                Loop.until(() -> true);
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(count, recorded);
        }

        LoanRecordActivity activity = Robolectric.buildActivity(LoanRecordActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.listview_loanrecord);
        // Rows are the pull header, the records (newest first) and the load-more footer.
        Loop.until(() -> list.getAdapter().getCount() == 1 + 3 + 1);
        assertEquals("星河贷", ((ProductMsgDetail) list.getAdapter().getItem(1)).getName());

        // Tapping a record opens the product.
        shadowOf(list).performItemClick(3);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("1001", opened.getStringExtra("productId"));

        // Swiping a row left shows its delete button; deleting refetches the list without it.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 40, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 400, y);
        touch(list, MotionEvent.ACTION_UP, x - 400, y);
        View menu = row.getChildAt(0);
        assertTrue(row.getChildAt(1).getTranslationX() < 0);
        ((ViewGroup) menu).getChildAt(0).performClick();
        Loop.until(() -> list.getAdapter().getCount() == 1 + 2 + 1);
        // Opening 速易贷 above recorded it again, so it is now the newest.
        assertEquals("速易贷", ((ProductMsgDetail) list.getAdapter().getItem(1)).getName());
        assertEquals("稳稳借", ((ProductMsgDetail) list.getAdapter().getItem(2)).getName());

        // Clearing all asks first; confirmed, the list empties and the server keeps nothing.
        activity.findViewById(R.id.tv_right_text).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loop.until(() -> activity.findViewById(R.id.ly_no_datas).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        recorded = -1;
        countRecords(host);
        Loop.until(() -> recorded == 0);
    }
}
