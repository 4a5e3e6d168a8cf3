package com.sybetro.pubmodle.ProductModel.OcrInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.soundcloud.android.crop.CropImageActivity;
import com.welvarex.bankcard.BankCardActivity;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.TestProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Step 13 of the steps page: the credit card's photo and number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrCreditCardActivityTest {

    /** The device's media store: image rows by file path; a scanned file gets its row. */
    public static class MediaStoreStandIn extends TestProvider {
        final List<String> paths = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            String id = uri.getLastPathSegment();
            for (int i = 0; i < paths.size(); i++) {
                if (id.equals(String.valueOf(i + 1)) || args != null && args[0].equals(paths.get(i))) {
                    c.addRow(projection[0].equals(MediaStore.Images.Media.DATA) ? new Object[]{paths.get(i)} : new Object[]{i + 1});
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }
    }

    /** The credit-card step of 白鸽贷, from the loan tab on this device. */
    private static OcrCreditCardActivity open(String device) throws Exception {
        Intent step = Pub2Session.step(Pub2Session.enter(device, "1007"), 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OcrCreditCardActivity a = Robolectric.buildActivity(OcrCreditCardActivity.class, step).setup().get();
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void cameraPhotoIsCroppedSquareAndUploadedWithTheNumber() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        OcrCreditCardActivity a = open("dev-" + UUID.randomUUID());
        String uid = PubManager.getInstance().getUserId();

        a.findViewById(R.id.iv_img_credit_card).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes the file whose uri it was given (Android hands it on as a media row).
        Pub2Session.jpeg(new File(media.paths.get(media.paths.size() - 1)), Color.BLUE);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(1, crop.intent.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.intent.getIntExtra("aspect_y", 0));
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Pub2Session.jpeg(new File(cropped.getPath()), Color.GREEN);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        Loop.until(() -> a.findViewById(R.id.ll_photo).getVisibility() == View.GONE
                && a.findViewById(R.id.et_credit_card_num).isEnabled());

        ((EditText) a.findViewById(R.id.et_credit_card_num)).setText("6222021234567890");
        assertTrue(a.findViewById(R.id.tv_comfirm).isEnabled());
        a.findViewById(R.id.tv_comfirm).performClick();
        Loop.until(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> card = Pub2Session.record("creditCard", uid);
        assertEquals("6222021234567890", card.get("creditCardFullNo"));
        assertEquals("7890", card.get("creditCardShortNo"));
        assertTrue(String.valueOf(card.get("imgAdd")).endsWith(".jpg"));
    }

    @Test
    public void theScannerPathEndsInTheSdkLicenceError() throws Exception {
        // The stand-in has this device's user (u-card-sdk) with a card already.
        OcrCreditCardActivity a = open("860000000000002");
        assertEquals("6225880112345678", ((EditText) a.findViewById(R.id.et_credit_card_num)).getText().toString());

        a.findViewById(R.id.iv_img_credit_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_horizontal).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BankCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        BankCardActivity sdk = Robolectric.buildActivity(BankCardActivity.class, scan.intent).setup().get();
        assertTrue(sdk.isFinishing());
        shadowOf(a).receiveResult(scan.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("算法SDK初始化失败"));
    }
}
