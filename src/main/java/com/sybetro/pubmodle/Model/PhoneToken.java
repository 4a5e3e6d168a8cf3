package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * The operator authorisation session: its token, the next state and the answer code.
 */
public class PhoneToken implements Serializable {
    private String code;
    private int state;
    private String token;
    private String message;

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
