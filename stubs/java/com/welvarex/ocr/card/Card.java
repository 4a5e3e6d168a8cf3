// Plain stand-in for the "LF" OCR SDK's scanned card (a vendor SDK, not served).
package com.welvarex.ocr.card;

import java.io.Serializable;

public class Card implements Serializable {
    public enum Side {
        FRONT, BACK
    }

    private Side side;

    public Side getSide() {
        return side;
    }
}
