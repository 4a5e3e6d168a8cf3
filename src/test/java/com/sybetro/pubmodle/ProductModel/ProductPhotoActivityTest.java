package com.sybetro.pubmodle.ProductModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.xn.ppcredit.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.os.Environment;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/** Step 2 of the steps page: the ID photos, through the camera, up to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductPhotoActivityTest {

    @Test
    public void namesNumberAndThreeCameraPhotosAreChecked_thenUploaded() throws Exception {
        Intent stepsPage = Pub2Session.enter("dev-" + UUID.randomUUID(), "1007");
        String uid = PubManager.getInstance().getUserId();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProductPhotoActivity a = Robolectric.buildActivity(ProductPhotoActivity.class, Pub2Session.step(stepsPage, 0)).setup().get();
        // The saved record (none yet) has arrived when the loading dialog is gone.
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        a.findViewById(R.id.tv_product_next).performClick();
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_product_photo_id_card_number)).setText("11010119900307001X");
        ((EditText) a.findViewById(R.id.et_product_photo_real_name)).setText("李四");
        a.findViewById(R.id.tv_product_next).performClick();
        assertEquals("请拍摄手持身份证照片", ShadowToast.getTextOfLatestToast());

        // Each slot opens its photo dialog, whose button starts the camera for that slot; the
        // camera's picture comes back as the slot's file.
        int[] slots = {R.id.ll_product_photo_fm, R.id.ll_product_photo_zm, R.id.ll_product_photo_sc};
        String[] names = {"imgFmLoanCard.jpg", "imgZmLoanCard.jpg", "imgScLoanCard.jpg"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(slots[i]).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_dialog_go).performClick();
            ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(i + 1, started.requestCode);
            assertEquals(names[i], started.intent.getStringExtra("filename"));
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
            camera.findViewById(R.id.bnCapture).performClick();
            assertTrue(camera.isFinishing());
            shadowOf(a).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            assertTrue(new File(started.intent.getStringExtra("filepath"), names[i]).isFile());
        }

        a.findViewById(R.id.tv_product_next).performClick();
        Loop.until(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> saved = Pub2Session.record("idCard", uid);
        assertEquals("2", saved.get("idCardInfoID"));
        assertEquals("李四", saved.get("realName"));
        assertEquals("11010119900307001X", saved.get("idCardNO"));
        for (String pic : new String[]{"frontPic", "backPic", "headPic"}) {
            assertTrue(String.valueOf(saved.get(pic)).endsWith(".jpg"));
        }
        // The steps page shows the step done for this user.
        ProductDetailActivity steps = Robolectric.buildActivity(ProductDetailActivity.class, stepsPage).setup().get();
        ListView list = steps.findViewById(R.id.list_product_details_condition);
        Loop.until(() -> list.getAdapter().getCount() == 3);
        assertEquals("已完成", ProductDetailActivityTest.state(list, 0));
    }
}
