// Plain stand-in for the "LF" OCR SDK's scanned bank card (a vendor SDK, not served).
package com.welvarex.ocr.bankcard;

import com.welvarex.ocr.card.Card;

public class BankCard extends Card {
}
