package com.sybetro.pubmodle.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.callback.ResultCallback;
import com.sybetro.pubmodle.config.ProductLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogHelperTest {

    /** Records which button a dialog reported, with its value. */
    static class Answers implements ResultListener {
        final List<String> got = new ArrayList<>();

        @Override
        public void onPositive(Object object) {
            got.add("positive " + object);
        }

        @Override
        public void onNegative(Object object) {
            got.add("negative " + object);
        }
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDialogShowsWhatItIsGivenAndReportsTheButtonPressed() {
        PubManager.init(RuntimeEnvironment.getApplication(), "https://api.loanmarket.example/", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper dialogs = DialogHelper.getInstance();
        Answers answers = new Answers();

        dialogs.showConfirmDialog(activity, "提示", "确认删除？", answers);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除？", text(confirm, R.id.message));
        confirm.findViewById(R.id.negativeButton).performClick();
        assertFalse(confirm.isShowing());

        final Object[] ok = new Object[1];
        dialogs.showConfirmDialog(activity, "", "已提交", new ResultCallback() {
            @Override
            public void onResult(Object result) {
                ok[0] = result;
            }
        });
        Dialog single = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, single.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.negativeButton).getVisibility());
        single.findViewById(R.id.positiveButton).performClick();
        assertEquals(-1, ok[0]);

        final int[] picked = {-1};
        dialogs.showListDialog(activity, Arrays.asList("借款协议", "服务协议"), new ItemSelectListener() {
            @Override
            public void onIndexSelected(int index) {
                picked[0] = index;
            }
        });
        Dialog list = ShadowDialog.getLatestDialog();
        ListView rows = list.findViewById(R.id.lv_dialog);
        assertEquals("服务协议", rows.getAdapter().getItem(1));
        rows.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
        assertFalse(list.isShowing());

        ok[0] = "untouched";
        dialogs.showPhotoDialog(activity, "", true, null, "front", new ResultCallback() {
            @Override
            public void onResult(Object result) {
                ok[0] = result;
            }
        });
        Dialog photo = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, photo.findViewById(R.id.tv_photo_dialog).getVisibility());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.tv_photo_dialog_detail).getVisibility());
        photo.findViewById(R.id.tv_photo_dialog_go).performClick();
        assertNull(ok[0]);

        dialogs.showConfirmInfoDialog(activity, "张三", "110101199003070011", answers);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("110101199003070011", text(info, R.id.tv_confirm_idcard));
        info.findViewById(R.id.tv_update_ocr).performClick();
        assertEquals(Arrays.asList("negative -2", "positive null"), answers.got);

        final List<String> calls = new ArrayList<>();
        ProductLauncher.showCenteredDialog(activity, "4001234567", new CallPhoneDialog.ChoiceListener() {
            @Override
            public void onChoice(int type, String content) {
                calls.add(type + ":" + content);
            }
        }, activity.getWindowManager());
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("拨打 4001234567", text(call, R.id.camera));
        call.findViewById(R.id.camera).performClick();
        assertEquals(Arrays.asList("1:4001234567"), calls);
    }
}
