package com.xn.ppcredit.ui.popWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.uamodule.UaManager;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.R;
import com.xn.ppcredit.StubServerProcess;
import com.xn.ppcredit.ui.activity.LoginActivity;
import com.xn.ppcredit.ui.activity.PPMainActivity;
import com.xn.ppcredit.ui.activity.PPMainActivityTest;
import com.xn.ppcredit.utils.SPUtils;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/** Sign-in (LoginActivity, LoginLoader, SlideImageCodeDialog) against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void theSlideCaptchaThenTheSmsCodeSignInAndTheSessionIsKept() throws Exception {
        StubServerProcess.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.tv_send_code).performClick();
        Loop.until(() -> ShadowDialog.getLatestDialog() instanceof SlideImageCodeDialog);
        final SlideImageCodeDialog captcha = (SlideImageCodeDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();

        // Slide the piece onto the hole: the white square of the picture.
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(Base64.decode(captcha.mImageCode.getOriginal(), Base64.DEFAULT)));
        int hole = 0;
        while (!column(picture, hole)) hole++;
        double target = (double) hole / picture.getWidth() * captcha.bigImage.getWidth();
        // The finger lifts right after its last move, before any layout pass.
        captcha.mSeekBar.setProgress((int) Math.round(target * 100 / (captcha.bigImage.getWidth() - captcha.smallImg.getWidth())));
        shadowOf(captcha.mSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(captcha.mSeekBar);
        Loop.until(() -> !captcha.isShowing());
        assertEquals("验证码已发送", toast());

        String code = new String(Files.readAllBytes(Paths.get("stubs/server/data/shell.json")), "UTF-8")
                .replaceAll("(?s).*\"smsCode\": \"(\\d+)\".*", "$1");
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.csb_btn).performClick();
        Loop.until(activity::isFinishing);
        assertEquals(PPMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String userId = (String) SPUtils.get("app_user_id", "");
        assertTrue(userId.matches("\\d+"));
        assertEquals("13800000000", SPUtils.get("app_user_phone", ""));
        assertEquals(SPUtils.get("union_token", ""), RequestSetData.token);
        assertEquals(userId, UaManager.getInstance().getUserId());
        assertEquals("13800000000", LoanMarketManager.getInstance().getPhone());
        assertTrue(LoanMarketManager.getInstance().isConfigured());

        PPMainActivity main = PPMainActivityTest.open();
        PPMainActivityTest.tab(main, 2).performClick();
        assertEquals("13800000000", ((TextView) main.findViewById(R.id.tv_phone_number)).getText().toString());
    }

    private static boolean column(BufferedImage picture, int x) {
        for (int y = 0; y < picture.getHeight(); y++) {
            if ((picture.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF) return true;
        }
        return false;
    }

    @Test
    public void anEmptyOrShortPhoneIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_code)).setText("246810");
        activity.findViewById(R.id.csb_btn).performClick();
        assertEquals("请输入电话号码", toast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380000");
        assertFalse(activity.findViewById(R.id.tv_send_code).isClickable());
        activity.findViewById(R.id.csb_btn).performClick();
        assertEquals("请输入11位电话号码", toast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
