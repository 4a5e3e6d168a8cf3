package com.xn.ppcredit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.xn.ppcredit.R;
import com.xn.ppcredit.ui.view.JSBridgeWebActivity;
import com.xn.ppcredit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingAndGrantingEveryPermissionOpensTheMainScreen() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();
        shownDialog().findViewById(R.id.btn_agree).performClick();
        assertFalse((Boolean) SPUtils.get("isShowPriDialog", true));

        shownDialog().findViewById(R.id.btn_per_ok).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // The system dialog grants them; the screen resumes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(PPMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingClosesAndThePolicyLinkOpensThePolicy() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = shownDialog();
        TextView message = dialog.findViewById(R.id.text_agree_msg);
        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSBridgeWebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://www.credit-wallet.example/ddxyk/user.html", policy.getStringExtra("url"));

        dialog.findViewById(R.id.btn_agree_no).performClick();
        assertTrue(activity.isFinishing());
        assertTrue((Boolean) SPUtils.get("isShowPriDialog", true));
    }
}
