package com.sybetro.pubmodle.ProductModel.dynamicbasicinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.ProductJobModel;
import com.sybetro.pubmodle.ProductModel.ProductBasicWorkActivity;
import com.sybetro.pubmodle.Pub2Session;
import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.TestProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductContactActivityTest {

    /** The address book: each phone row is the person named in its uri's last segment. */
    public static class AddressBook extends TestProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{uri.getLastPathSegment(), "138-0013-" + (8000 + uri.getLastPathSegment().length())});
            return c;
        }
    }

    @Test
    public void eachRelationGetsAContactFromTheAddressBookAndTheContactsAreSaved() {
        // The contacts step of 青松借 (the flow of 闪电花), from the loan tab.
        Intent step = Pub2Session.step(Pub2Session.enter("dev-" + UUID.randomUUID(), "1012"), 2);
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        ProductContactActivity contacts = Robolectric.buildActivity(ProductContactActivity.class, step).setup().get();
        ShadowActivity shadow = shadowOf(contacts);
        final LinearLayout rows = contacts.findViewById(R.id.ll_contact);
        Loop.until(() -> rows.getChildCount() == 3);
        assertEquals("父母", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_title)).getText().toString());

        contacts.findViewById(R.id.tv_product_next).performClick();
        assertEquals("请填写父母的姓名和电话", ShadowToast.getTextOfLatestToast());
        String[] people = {"Li", "Wang", "Zhao"};
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).findViewById(R.id.tv_product_text).performClick();
            Intent pick = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadow.receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/" + people[i])));
        }
        assertEquals("Wang", ((EditText) rows.getChildAt(1).findViewById(R.id.et_product_input)).getText().toString());
        assertEquals("13800138004", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_product_text)).getText().toString());
        contacts.findViewById(R.id.tv_product_next).performClick();
        Loop.until(contacts::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        // Saved: the relations come back with their contacts.
        final ProductContactActivity again = Robolectric.buildActivity(ProductContactActivity.class, step).setup().get();
        final LinearLayout saved = again.findViewById(R.id.ll_contact);
        Loop.until(() -> saved.getChildCount() == 3);
        assertEquals("Zhao", ((EditText) saved.getChildAt(2).findViewById(R.id.et_product_input)).getText().toString());
    }

    @Test
    public void theWorkPageChecksItsFieldsAndReturnsTheJobWithItsTelephone() {
        PubManager.init(RuntimeEnvironment.getApplication(), "https://api.loanmarket.example/", false);
        ProductJobModel saved = new ProductJobModel("示例公司", "北京市-北京市-东城区", "110101", "景山前街4号",
                "010-12345678", "金融", "", "2015-03");
        ProductBasicWorkActivity work = Robolectric.buildActivity(ProductBasicWorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductBasicWorkActivity.class).putExtra("productbasic", saved)).setup().get();
        assertEquals("12345678", ((EditText) work.findViewById(R.id.et_product_basic_work_num)).getText().toString());

        work.findViewById(R.id.tv_product_next).performClick();
        assertEquals("请填写工作岗位", ShadowToast.getTextOfLatestToast());
        ((EditText) work.findViewById(R.id.et_product_basic_work_do)).setText("经理");
        ((EditText) work.findViewById(R.id.et_product_basic_work_num_other)).setText("808");
        work.findViewById(R.id.tv_product_basic_work_year).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        work.findViewById(R.id.tv_product_next).performClick();

        assertEquals(11, shadowOf(work).getResultCode());
        ProductJobModel job = (ProductJobModel) shadowOf(work).getResultIntent().getSerializableExtra("productjob");
        assertEquals("010-12345678-808", job.getCompanyTel());
        assertEquals("110101", job.getCompanyAddrCode());
        assertEquals("经理", job.getJob());
    }
}
