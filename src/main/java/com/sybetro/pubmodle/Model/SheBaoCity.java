package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * A social-security city: its code (pinyin first), name and whether it is served.
 */
public class SheBaoCity implements Serializable {
    private String code;
    private String name;
    private int ishelp;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIshelp() {
        return ishelp;
    }
}
