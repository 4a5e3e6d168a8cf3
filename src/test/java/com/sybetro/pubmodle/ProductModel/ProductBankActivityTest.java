package com.sybetro.pubmodle.ProductModel;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.ProductBank;
import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.SSDWheelView;
import com.sybetro.pubmodle.web.SSDWebViewActivityTest;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.xn.ppcredit.StubServerProcess;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductBankActivityTest {

    static void type(ProductBankActivity bank, int id, String text) {
        ((EditText) bank.findViewById(id)).setText(text);
    }

    @Test
    public void theCardIsPickedCheckedSavedAndFilledInAgain() throws Exception {
        // The bank-card step of 速易贷, from the loan tab.
        Intent step = Pub2Session.step(Pub2Session.enter("dev-" + UUID.randomUUID(), "1001"), 0);
        ProductBankActivity bank = Robolectric.buildActivity(ProductBankActivity.class, step).setup().get();
        ShadowActivity shadow = shadowOf(bank);

        // The bank picker: the server's banks by letter, searched by pinyin.
        bank.findViewById(R.id.tv_product_bank).performClick();
        Intent pick = shadow.getNextStartedActivity();
        final ProductBankListActivity banks = Robolectric.buildActivity(ProductBankListActivity.class, pick).setup().get();
        final ListView all = banks.findViewById(R.id.list_view);
        Loop.until(() -> all.getAdapter() != null && all.getAdapter().getCount() == 11);
        ((EditText) banks.findViewById(R.id.sh)).setText("zhaoshang");
        final ListView found = banks.findViewById(R.id.search_result);
        Loop.until(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals(11, shadowOf(banks).getResultCode());
        assertEquals("308", ((ProductBank) shadowOf(banks).getResultIntent().getSerializableExtra("bank")).getBankcode());
        shadow.receiveResult(pick, 11, shadowOf(banks).getResultIntent());
        assertEquals("招商银行", ((TextView) bank.findViewById(R.id.tv_product_bank)).getText().toString());

        // The province and city wheels come from the asset database.
        bank.findViewById(R.id.tv_product_bank_area).performClick();
        final Dialog area = ShadowDialog.getLatestDialog();
        Loop.until(() -> ((SSDWheelView) area.findViewById(R.id.sub_wheelview)).getCurrentItem() == 0);
        area.findViewById(R.id.positiveButton).performClick();
        assertEquals("北京市-北京市", ((TextView) bank.findViewById(R.id.tv_product_bank_area)).getText().toString());

        type(bank, R.id.et_product_bank_real_name, "张三");
        type(bank, R.id.et_product_bank_id_card, "110101199003070011");
        type(bank, R.id.et_product_bank_num, "6225880112345678");
        type(bank, R.id.et_product_bank_phone, "1380013800");
        bank.findViewById(R.id.tv_product_next).performClick();
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.et_product_bank_phone, "13800138000");
        bank.findViewById(R.id.tv_product_next).performClick();
        assertEquals("请同意协议！!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) bank.findViewById(R.id.acb_product_xieyi)).setChecked(true);
        bank.findViewById(R.id.tv_product_next).performClick();
        Intent save = shadow.getNextStartedActivity();
        assertEquals(SSDWebViewForProductActivity.class.getName(), save.getComponent().getClassName());
        assertFalse(bank.isFinishing());

        // The web view opens the save page; the card is kept and fills the form the next time.
        try (InputStream page = new URL(save.getStringExtra("url")).openStream()) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("绑卡成功"));
        }
        // The page's answer comes back to the bank step, which reports it and closes.
        SSDWebViewForProductActivity web = Robolectric.buildActivity(SSDWebViewForProductActivity.class, save).setup().get();
        SSDWebViewActivityTest.post(web.findViewById(R.id.bridge_web_view), "bindCardResult", "{\"flag\":true,\"msg\":\"绑卡成功\"}");
        shadow.receiveResult(save, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(bank.isFinishing());
        Loop.until(() -> StubServerProcess.stored("product.bankReasons").contains("绑卡成功"));
        final ProductBankActivity again = Robolectric.buildActivity(ProductBankActivity.class, step).setup().get();
        Loop.until(() -> ((TextView) again.findViewById(R.id.tv_product_bank)).getText().toString().equals("招商银行"));
        assertEquals("6225880112345678", ((EditText) again.findViewById(R.id.et_product_bank_num)).getText().toString());
        assertEquals("北京市-北京市", ((TextView) again.findViewById(R.id.tv_product_bank_area)).getText().toString());
    }
}
