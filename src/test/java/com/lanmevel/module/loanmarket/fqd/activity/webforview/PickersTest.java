package com.lanmevel.module.loanmarket.fqd.activity.webforview;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;
import com.lanmevel.module.loanmarket.loanhome.LoanMarketManager;
import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.quickloan.view.FileChooserManager;
import com.lanmevel.module.loanmarket.quickloan.view.ImagePickerPopup;
import com.lanmevel.module.loanmarket.quickloan.view.RecommendProductDialog;
import com.xn.ppcredit.TestProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickersTest {

    /** The address book: one contact with two numbers. */
    public static class Contacts extends TestProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                if ("contact_id = 7".equals(selection)) {
                    phones.addRow(new Object[]{"0571-8888 6666"});
                    phones.addRow(new Object[]{"138 0013-8000"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[]{"7", "张三", "1"});
            return contact;
        }
    }

    @Test
    public void contactPickerGivesThePickedNameAndLastNumber() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"));
        assertEquals("{\"name\":\"张三\",\"phoneNum\":\"13800138000\"}",
                new ContactPicker().readContactJson(RuntimeEnvironment.getApplication(), picked));
        assertEquals("", new ContactPicker().readContactJson(RuntimeEnvironment.getApplication(), new Intent()));
    }

    @Test
    public void fileChooserRecordsAVideoForThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Uri[]> delivered = new ArrayList<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"video/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return true;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
        FileChooserHelper.getInstance().onShowFileChooser(new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                delivered.add(value);
            }
        }, activity, params);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        assertEquals(5101, capture.requestCode);

        Uri video = Uri.parse("content://media/external/video/media/5");
        assertFalse(FileChooserHelper.getInstance().handleActivityResult(4097, Activity.RESULT_OK, new Intent().setData(video)));
        assertTrue(FileChooserHelper.getInstance().handleActivityResult(5101, Activity.RESULT_OK, new Intent().setData(video)));
        assertArrayEquals(new Uri[]{video}, delivered.get(0));
        // Answered once: a second result finds nothing waiting.
        assertTrue(FileChooserHelper.getInstance().handleActivityResult(5101, Activity.RESULT_OK, new Intent().setData(video)));
        assertEquals(1, delivered.size());
    }

    private static void camerasAndGalleries() {
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.name = action.equals(Intent.ACTION_GET_CONTENT) ? "Gallery" : "Camera";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = "com.example.media";
            Intent intent = new Intent(action);
            if (action.equals(Intent.ACTION_GET_CONTENT)) {
                intent.addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    @Test
    public void imagePickerStartsTheCameraOrTheGalleryAndDimsWhileShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camerasAndGalleries();
        LoanMarketManager.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePickerPopup picker = new ImagePickerPopup(activity);
        picker.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0.001);
        picker.getContentView().findViewById(R.id.view_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4097, camera.requestCode);
        assertEquals(new ComponentName("com.example.media", "Camera"), camera.intent.getComponent());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().endsWith(picker.getImagePath().substring(picker.getImagePath().lastIndexOf('/'))));
        assertTrue(picker.isLaunching());
        assertFalse(picker.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001);

        picker.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        assertFalse(picker.isLaunching());
        picker.getContentView().findViewById(R.id.view_gallery).performClick();
        assertEquals(4098, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void recommendDialogListsTheProductsAndReportsTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductMsgDetail first = new ProductMsgDetail();
        first.setName("速易贷");
        ProductMsgDetail second = new ProductMsgDetail();
        second.setName("安心借");
        final List<Object> events = new ArrayList<>();
        RecommendProductDialog dialog = new RecommendProductDialog(activity, 0, Arrays.asList(first, second));
        dialog.setShowApplyButton(false);
        dialog.setActionListener(new RecommendProductDialog.ProductActionListener() {
            @Override
            public void onApplyClick() {
                events.add("apply");
            }

            @Override
            public void onCloseClick() {
                events.add("close");
            }

            @Override
            public void onProductClick(ProductMsgDetail product) {
                events.add(product);
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.dialog_rec_product);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_tosee).performClick();
        assertSame(second, events.get(0));
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.dialog_btn_toapply).getVisibility());
        dialog.findViewById(R.id.dialog_rl_close).performClick();
        assertEquals("close", events.get(1));
    }

    @Test
    public void jfwkPageGoesBackOrClosesAndTheQuestionPageOpens() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityForJfwk.class)
                .putExtra("url", "https://jfwk.example/index.html").putExtra("title", "积分");
        WebViewActivityForJfwk page = Robolectric.buildActivity(WebViewActivityForJfwk.class, open).setup().get();
        assertEquals("https://jfwk.example/index.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("积分", page.titleView.getText().toString());
        final List<Uri[]> answers = new ArrayList<>();
        FileChooserManager.getInstance().setUploadMessageLarge(new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        });
        page.onActivityResult(16718079, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        assertArrayEquals(new Uri[]{Uri.parse("content://picked/1")}, answers.get(0));
        page.findViewById(R.id.goback).performClick();
        assertTrue(page.isFinishing());
        assertFalse(Robolectric.buildActivity(QuestionActivity.class).setup().get().isFinishing());
    }
}
