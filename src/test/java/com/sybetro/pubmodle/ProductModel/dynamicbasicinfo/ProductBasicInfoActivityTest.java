package com.sybetro.pubmodle.ProductModel.dynamicbasicinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductBasicInfoActivityTest {

    static ProductBasicInfoActivity open(Intent intent, int rows) {
        ProductBasicInfoActivity form = Robolectric.buildActivity(ProductBasicInfoActivity.class, intent).setup().get();
        final ListView list = form.findViewById(R.id.lv_base_info);
        Loop.until(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
        return form;
    }

    static String text(Activity form, int row) {
        ListView list = form.findViewById(R.id.lv_base_info);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_product_text)).getText().toString();
    }

    static void click(Activity form, int row) {
        ListView list = form.findViewById(R.id.lv_base_info);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    static void type(Activity form, int row, String value) {
        ListView list = form.findViewById(R.id.lv_base_info);
        ((EditText) list.getChildAt(row).findViewById(R.id.et_product_input)).setText(value);
        // The row's text reaches the form by a broadcast.
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the picker dialog once its first wheel has its items. */
    static void confirmPicker(final int wheel) {
        final Dialog picker = ShadowDialog.getLatestDialog();
        Loop.until(() -> ((SSDWheelView) picker.findViewById(wheel)).getCurrentItem() == 0);
        picker.findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void theServersFormIsFilledWithItsPickersCheckedBySubmitAndTheWorkPageReportsBack() {
        // The basic-information step of 速易贷, from the loan tab.
        Intent step = Pub2Session.step(Pub2Session.enter("dev-" + UUID.randomUUID(), "1001"), 2);
        ProductBasicInfoActivity basic = open(step, 7);
        ShadowActivity shadow = shadowOf(basic);

        click(basic, 0);
        confirmPicker(R.id.child_wheelview);
        assertEquals("北京市-北京市-东城区", text(basic, 0));
        type(basic, 1, "景山前街4号");
        click(basic, 2);
        confirmPicker(R.id.basic_wheel);
        assertEquals("本科及以上", text(basic, 2));

        // The server checks the required rows: the marital status is still missing.
        basic.findViewById(R.id.tv_product_next).performClick();
        Loop.until(() -> "请填写婚姻状况".equals(ShadowToast.getTextOfLatestToast()));

        // The work row opens the work form, which reports back when saved.
        click(basic, 5);
        Intent workIntent = shadow.getNextStartedActivity();
        assertEquals(1, workIntent.getIntExtra("type", -1));
        ProductBasicInfoActivity work = open(workIntent, 3);
        type(work, 0, "示例科技有限公司");
        click(work, 1);
        confirmPicker(R.id.child_wheelview);
        click(work, 2);
        confirmPicker(R.id.main_wheelview);
        work.findViewById(R.id.tv_product_next).performClick();
        Loop.until(work::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(work).getResultCode());
        shadow.receiveResult(workIntent, Activity.RESULT_OK, null);
        assertEquals("已填写", text(basic, 5));

        // A scroll on a cancelled picker is not carried to the next one.
        click(basic, 2);
        Dialog education = ShadowDialog.getLatestDialog();
        SSDWheelView wheel = education.findViewById(R.id.basic_wheel);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -1000, 0));
        education.findViewById(R.id.negativeButton).performClick();
        assertEquals("本科及以上", text(basic, 2));
        click(basic, 3);
        confirmPicker(R.id.basic_wheel);
        assertEquals("未婚", text(basic, 3));
        basic.findViewById(R.id.tv_product_next).performClick();
        Loop.until(basic::isFinishing);
        // Saved: the form comes back filled.
        ProductBasicInfoActivity again = open(step, 7);
        assertEquals("北京市-北京市-东城区", text(again, 0));
        assertEquals("已填写", text(again, 5));
    }
}
