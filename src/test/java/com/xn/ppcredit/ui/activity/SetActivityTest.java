package com.xn.ppcredit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xn.ppcredit.Loop;
import com.xn.ppcredit.R;
import com.xn.ppcredit.StubServerProcess;
import com.xn.ppcredit.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void showsTheVersionClearsTheCacheAndLogsOutThroughTheServer() throws Exception {
        StubServerProcess.start();
        SPUtils.put("app_user_id", "10001");
        SPUtils.put("app_user_phone", "13800000000");
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html"))) {
            out.write(new byte[2048]);
        }
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("v1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        TextView size = activity.findViewById(R.id.tv_size);
        assertEquals("2.00KB", size.getText().toString());

        activity.findViewById(R.id.layout_clean).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.0Byte", size.getText().toString());

        activity.findViewById(R.id.btn_loginout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_loginout).performClick();
        Loop.until(activity::isFinishing);
        assertEquals(PPMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.get("app_user_id", ""));
        assertEquals(true, SPUtils.get("guide_activity", false));
    }
}
