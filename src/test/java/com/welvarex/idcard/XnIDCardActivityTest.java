package com.welvarex.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.welvarex.card.R;
import com.welvarex.view.MyDrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ID-card screen opens with its guide, and the SDK's licence refusal ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XnIDCardActivityTest {

    @Test
    public void opensWithTheGuideAndEndsOnTheLicenceError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XnIDCardActivity.class).putExtra("type", "front");
        XnIDCardActivity activity = Robolectric.buildActivity(XnIDCardActivity.class, intent).create().get();
        assertEquals("身份证正面", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        assertNotNull(((MyDrawView) activity.findViewById(R.id.my_drawview)).guideRect);
        assertTrue(activity.isFinishing());
        assertEquals(IDCardActivity.RESULT_INIT_FAILED, shadowOf(activity).getResultCode());
    }
}
