package com.sybetro.pubmodle.ProductModel.OcrInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.R;
import com.welvarex.idcard.XnIDCardActivity;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Step 12 of the steps page: real name by ID-card OCR and liveness. */
@RunWith(RobolectricTestRunner.class)
public class OcrActivityTest {

    /** The real-name step of 白鸽贷, from the loan tab on this device. */
    private static OcrActivity open(String device) throws Exception {
        Intent step = Pub2Session.step(Pub2Session.enter(device, "1007"), 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OcrActivity a = Robolectric.buildActivity(OcrActivity.class, step).setup().get();
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void aVerifiedUsersRecordShowsAndStaysLocked() throws Exception {
        // The stand-in has this device's user (u-verified) verified already.
        OcrActivity a = open("860000000000001");
        assertEquals("张三", ((EditText) a.findViewById(R.id.et_ocr_name)).getText().toString());
        assertEquals("110101199003070011", ((EditText) a.findViewById(R.id.et_ocr_number)).getText().toString());
        assertEquals("北京市公安局东城分局", ((EditText) a.findViewById(R.id.et_ocr_back_name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_ocr_success).getVisibility());
        for (int id : new int[]{R.id.et_ocr_name, R.id.et_ocr_number, R.id.et_ocr_back_name,
                R.id.et_ocr_back_number, R.id.rl_ocr_chose, R.id.rl_ocr_back_chose, R.id.tv_add_card_next}) {
            assertFalse(a.findViewById(id).isEnabled());
        }
    }

    @Test
    public void theScanReachesTheLicenceBoundSdkAndItsRefusalLeavesTheFormUnfilled() throws Exception {
        OcrActivity a = open("dev-" + UUID.randomUUID());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_ocr_chose).getVisibility());
        assertFalse(a.findViewById(R.id.tv_add_card_next).isEnabled());

        a.findViewById(R.id.rl_ocr_chose).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(XnIDCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("front", scan.intent.getStringExtra("type"));
        XnIDCardActivity sdk = Robolectric.buildActivity(XnIDCardActivity.class, scan.intent).setup().get();
        // No licence: the scanner ends at once with its "initialisation failed" result.
        assertTrue(sdk.isFinishing());
        assertEquals(XnIDCardActivity.RESULT_INIT_FAILED, shadowOf(sdk).getResultCode());
        shadowOf(a).receiveResult(scan.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_ocr_chose).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_ocr_success).getVisibility());
        assertFalse(a.findViewById(R.id.rl_liveness).isClickable());
        assertFalse(a.findViewById(R.id.tv_add_card_next).isEnabled());
        // No front came back, so the back stays locked.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.rl_ocr_back_chose).performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals("请先填写身份证正面信息", ShadowToast.getTextOfLatestToast());
    }
}
