package com.sybetro.pubmodle.newdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.detail.MemberMsgInfo;
import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.dialog.RecommendDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

import cn.evrorio.analysis.MessageDispatcherTest;
import cn.evrorio.analysis.b_2;
import com.xn.ppcredit.Loop;

/** The new product detail, opened with its two product ids, and its membership gate. */
@RunWith(RobolectricTestRunner.class)
public class LibProductDetailActivityTest {

    private static String text(LibProductDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int applications() throws Exception {
        String s = Pub2Session.stored("apply");
        return s.isEmpty() ? 0 : s.split("\n").length;
    }

    /** The page as the app opens it: a signed-in user taps the product on the loan tab. */
    private static LibProductDetailActivity open(String appProductId, String libProductId) throws Exception {
        // The A/B flag comes from the experiments the app's start fetched from the stand-in.
        MessageDispatcherTest.fetched();
        assertEquals(1, b_2.a("memberOpenDialog", 0));

        Intent intent = Pub2Session.enter("dev-" + UUID.randomUUID(), appProductId);
        assertEquals(LibProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(libProductId, intent.getStringExtra("LIB_PRODUCTID_KEY"));
        LibProductDetailActivity a = Robolectric.buildActivity(LibProductDetailActivity.class, intent).setup().get();
        RecyclerView items = a.findViewById(R.id.rv);
        Loop.until(() -> items.getAdapter() != null && !text(a, R.id.tv_top_title).isEmpty());
        return a;
    }

    @Test
    public void aFlaggedProductKeepsNonMembersFromApplyingUntilTheyPay() throws Exception {
        LibProductDetailActivity a = open("1005", "LIB1005");
        RecyclerView items = a.findViewById(R.id.rv);
        // The agreements, and the necessary items only while the sheet is down.
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_agreement)).getChildCount());
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("会员产品", text(a, R.id.tv_top_title));
        // The amount range, the first term and its instalment; the seek bar moves the amount.
        assertEquals("500000", text(a, R.id.tv_amount_e));
        assertEquals("50000", text(a, R.id.tv_min));
        assertEquals("12个月", text(a, R.id.tv_period_value));
        assertEquals("预计每期还款：44666.67元", text(a, R.id.tv_month_pay));
        ((android.widget.SeekBar) a.findViewById(R.id.seekbar)).setProgress(50);
        assertEquals("270000", text(a, R.id.tv_amount_e));
        assertEquals("预计每期还款：24120.00元", text(a, R.id.tv_month_pay));

        // Unpaid: applying hands the product to the membership page and sends no application.
        int before = applications();
        a.findViewById(R.id.tv_submit).performClick();
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, applications());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Paid (set here, among the tests): the application goes to the server and its page opens.
        MemberMsgInfo paid = new MemberMsgInfo();
        paid.setStatus("NORMAL");
        EventBus.getDefault().post(paid);
        assertEquals("宜居贷", text(a, R.id.tv_top_title));
        a.findViewById(R.id.tv_submit).performClick();
        Loop.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(before + 1, applications());
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("/mcustom/h5/apply.html"));
    }

    @Test
    public void unfinishedItemsStopTheApplicationAndOtherProductsAreRecommended() throws Exception {
        LibProductDetailActivity a = open("1017", "LIB2001");
        // No member product: the gate stays open, and the filter status offers other products.
        assertEquals("信达借", text(a, R.id.tv_top_title));
        for (int i = 0; i < 40 && !(ShadowDialog.getLatestDialog() instanceof RecommendDialog); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecommendDialog dialog = (RecommendDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的资质暂不符合，为您推荐以下产品", ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.dialog_rec_product)).getAdapter().getItemCount());
        dialog.findViewById(R.id.dialog_rl_close).performClick();
        assertFalse(dialog.isShowing());

        int before = applications();
        a.findViewById(R.id.tv_submit).performClick();
        Loop.until(() -> "请先完成认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, applications());

        // A product that is not flagged, with its items done: a non-member's application goes out.
        LibProductDetailActivity done = open("1020", "LIB1020");
        done.findViewById(R.id.tv_submit).performClick();
        Loop.until(() -> shadowOf(done).peekNextStartedActivity() != null);
        assertEquals(before + 1, applications());
    }
}
