// Plain stand-in for the "LF" OCR SDK's ID-card recognition result (a vendor SDK, not served).
// The stand-in has no licence, so recognition never yields one; the fields exist for the callers.
package com.welvarex.event;

public class IDCardViewData {
    private String strName;
    private String strSex;
    private String strNation;
    private String strYear;
    private String strMonth;
    private String strDay;
    private String strAddress;
    private String strID;
    private String strAuthority;
    private String strValidity;

    public String getStrName() {
        return strName;
    }

    public String getStrSex() {
        return strSex;
    }

    public String getStrNation() {
        return strNation;
    }

    public String getStrYear() {
        return strYear;
    }

    public String getStrMonth() {
        return strMonth;
    }

    public String getStrDay() {
        return strDay;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public String getStrID() {
        return strID;
    }

    public String getStrAuthority() {
        return strAuthority;
    }

    public String getStrValidity() {
        return strValidity;
    }
}
