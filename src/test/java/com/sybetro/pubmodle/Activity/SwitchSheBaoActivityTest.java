package com.sybetro.pubmodle.Activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sybetro.pubmodle.PubManager;
import com.sybetro.pubmodle.R;
import com.xn.ppcredit.Loop;
import com.xn.ppcredit.StubServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchSheBaoActivityTest {

    static ListAdapter accounts(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The last dialog shown that holds the view (a loading dialog may be shown after it). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shown with the view");
    }

    @Test
    public void accountsAreListedRefreshedWithTheCitysCodeDeletedAndChosen() {
        StubServerProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        PubManager.init(app, "https://api.loanmarket.example/", false);
        PubManager.getInstance().setDeviceId("dev-shebao");
        SwitchSheBaoActivity page = Robolectric.buildActivity(SwitchSheBaoActivity.class,
                new Intent(app, SwitchSheBaoActivity.class).putExtra("accountid", "301")).setup().get();
        final ListView list = page.findViewById(R.id.lv_switch);
        Loop.until(() -> accounts(list).getCount() == 2);

        // Refreshing the current account asks for the city's image code first.
        accounts(list).getView(0, null, list).findViewById(R.id.ll_refresh_shebao).performClick();
        final Dialog code = dialogWith(R.id.img_shebao_valicode);
        Loop.until(() -> PubManager.getInstance().getSbRefreshToken() != null
                && ((ImageView) code.findViewById(R.id.img_shebao_valicode)).getDrawable() != null);
        code.findViewById(R.id.positiveButton).performClick();
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.et_sb_validecode)).setText("4321");
        code.findViewById(R.id.positiveButton).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent refresh = sent.get(sent.size() - 1);
        assertEquals("true", refresh.getStringExtra("refresh"));
        assertEquals("4321", refresh.getStringExtra("imgCode"));
        assertNotNull(refresh.getStringExtra("session_token"));

        // Deleting asks first, then the server drops the account.
        accounts(list).getView(1, null, list).findViewById(R.id.ll_delete_shebao).performClick();
        dialogWith(R.id.message).findViewById(R.id.positiveButton).performClick();
        Loop.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, accounts(list).getCount());

        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        sent = shadowOf(app).getBroadcastIntents();
        assertEquals("301", sent.get(sent.size() - 1).getStringExtra("accountid"));
        assertTrue(page.isFinishing());
    }
}
