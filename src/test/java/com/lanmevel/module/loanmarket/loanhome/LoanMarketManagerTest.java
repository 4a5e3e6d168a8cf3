package com.lanmevel.module.loanmarket.loanhome;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmevel.module.loanmarket.LoanTests;
import com.lanmevel.module.loanmarket.fqd.http.CommonParams;
import com.welvarex.ocr.idcard.LFIDCardScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoanMarketManagerTest {

    @Test
    public void appStartCopiesTheCitiesAndCommonParamsSendEachValueUnderItsName() {
        // MyApplication sets the loan market up at start.
        Application app = LoanTests.started();
        LoanMarketManager m = LoanMarketManager.getInstance();
        assertEquals("DDXYK", m.getChannelCode());
        assertEquals("DDXYK_SUPERMARKET", m.getSceneCode());

        File db = app.getDatabasePath("cities.db");
        assertTrue(db.exists());
        SQLiteDatabase cities = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = cities.rawQuery("select name from city where pinyin = ?", new String[]{"hangzhoushi"});
        assertTrue(c.moveToFirst());
        assertEquals("杭州市", c.getString(0));
        c.close();
        cities.close();
        // The OCR SDK's licence check ran and was refused: there is still no licence.
        assertFalse(LFIDCardScan.getInstance().checkLicenseValid(app));
        assertFalse(new File(LFIDCardScan.getInstance().getLicPath()).exists());

        m.setProductId("").setUserName("");
        assertFalse(m.isConfigured());
        // As PPMainActivity sets them for a logged-in user.
        m.setEducation("ddxyk").setOccupation("DDXYK_CH").setCity("2.1.0").setIncome("杭州市")
                .setProductId("u42").setIdCard("u42").setUserName("tok42").setPhone("13800000000");
        assertTrue(m.isConfigured());

        Map<String, String> params = new HashMap<>();
        CommonParams.putCommonParams(params, app);
        assertEquals("u42", params.get("userId"));
        assertEquals("u42", params.get("unionUserId"));
        assertEquals("tok42", params.get("token"));
        assertEquals("13800000000", params.get("mobile"));
        assertEquals("ddxyk", params.get("appName"));
        assertEquals("DDXYK_CH", params.get("appChannel"));
        assertEquals("2.1.0", params.get("appVersion"));
        assertEquals("杭州市", params.get("location"));
        assertEquals("A", params.get("phoneSystem"));
        assertNull(params.get("sid"));
        assertEquals("u42", m.getUserId());
        assertEquals("杭州市", m.getLocation());
    }
}
