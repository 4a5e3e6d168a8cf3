// Plain stand-in for the "LF" OCR SDK's scanned ID card (a vendor SDK, not served).
package com.welvarex.ocr.idcard;

import com.welvarex.ocr.card.Card;

public class IDCard extends Card {
}
