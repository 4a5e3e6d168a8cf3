// Plain stand-in for the "LF" OCR SDK's ID-card recognizer (a vendor SDK, not served): only the
// recognition modes the callers pass to the scanner.
package com.welvarex.idcard;

public final class IDCardRecognizer {
    public enum Mode {
        FRONT, BACK
    }

    private IDCardRecognizer() {
    }
}
