package com.sybetro.pubmodle.ProductModel;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductPhoneActivityTest {
    static final String MOBILE = "13900139000";

    /** The last code of a kind the operator stand-in sent to the mobile (or showed in its captcha). */
    static String lastSent(String kind) throws Exception {
        try (InputStream in = new URL("https://api.operator.example/outbox.ashx?mobile=" + MOBILE).openStream()) {
            Matcher m = Pattern.compile(kind + ":(\\d+)").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            String code = null;
            while (m.find()) code = m.group(1);
            return code;
        }
    }

    static Dialog dialogWith(final int id) {
        Loop.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void passwordImageCaptchaAndSmsStepsEndInTheOperatorReport() throws Exception {
        // The operator step of 速易贷, from the loan tab.
        Intent step = Pub2Session.step(Pub2Session.enter("dev-" + UUID.randomUUID(), "1001"), 1);
        final ProductPhoneActivity phone = Robolectric.buildActivity(ProductPhoneActivity.class, step).setup().get();
        // The account is typed once the screen has loaded the saved one (none yet).
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) phone.findViewById(R.id.et_product_phone)).setText(MOBILE);
        ((EditText) phone.findViewById(R.id.et_product_phone_password)).setText("654321");
        phone.findViewById(R.id.tv_product_next).performClick();

        // The carrier asks for the picture's code first.
        Dialog captcha = dialogWith(R.id.et_loan_img_code);
        ((EditText) captcha.findViewById(R.id.et_loan_img_code)).setText(lastSent("captcha"));
        captcha.findViewById(R.id.tv_loan_img_confirm).performClick();

        // A wrong SMS code is refused and a new one sent; the right one passes.
        Dialog sms = dialogWith(R.id.et_loan_msg_code);
        String first = lastSent("sms");
        ((EditText) sms.findViewById(R.id.et_loan_msg_code)).setText("000000".equals(first) ? "111111" : "000000");
        sms.findViewById(R.id.tv_loan_msg_confirm).performClick();
        Loop.until(() -> "短信验证码错误，已重新发送".equals(ShadowToast.getTextOfLatestToast()));
        final Dialog again = dialogWith(R.id.et_loan_msg_code);
        ((EditText) again.findViewById(R.id.et_loan_msg_code)).setText(lastSent("sms"));
        again.findViewById(R.id.tv_loan_msg_confirm).performClick();

        Loop.until(phone::isFinishing);
        assertNotNull(PubManager.getInstance().getTenantId());

        // The account is offered again the next time.
        final ProductPhoneActivity next = Robolectric.buildActivity(ProductPhoneActivity.class, step).setup().get();
        Loop.until(() -> MOBILE.equals(((EditText) next.findViewById(R.id.et_product_phone)).getText().toString()));
        assertEquals("654321", ((EditText) next.findViewById(R.id.et_product_phone_password)).getText().toString());
    }
}
