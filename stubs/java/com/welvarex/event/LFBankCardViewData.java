// Plain stand-in for the "LF" OCR SDK's bank-card recognition result (a vendor SDK, not served).
// The stand-in has no licence, so recognition never yields one.
package com.welvarex.event;

public class LFBankCardViewData {
    private String number;

    public String getNumber() {
        return number;
    }
}
