package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * An operator authorisation step's answer: code, next state, message or reason, and the report id.
 */
public class BasicPhoneBusiness implements Serializable {
    private String code;
    private int state;
    private String message;
    private String reason;
    private String source_id;

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public String getSource_id() {
        return source_id;
    }
}
