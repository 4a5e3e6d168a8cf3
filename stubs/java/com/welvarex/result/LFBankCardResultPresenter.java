// Plain stand-in for the "LF" OCR SDK's bank-card recognition (a vendor SDK and its cloud service,
// not served). Recognition runs behind the SDK's licence: there is none, so every request fails
// on the main thread, as with an expired licence.
package com.welvarex.result;

import android.os.Handler;
import android.os.Looper;

import com.welvarex.event.LFBankCardViewData;
import com.welvarex.ocr.bankcard.BankCard;

public class LFBankCardResultPresenter {
    private static String appId;
    private static String appSecret;

    public interface ICardResultCallback {
        void callback(LFBankCardViewData data);

        void fail(String message);
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public void getCardViewData(BankCard card, final ICardResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.fail("licence invalid or expired");
            }
        });
    }
}
