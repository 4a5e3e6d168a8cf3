/*
 * Serializable holder for two int fields and a message string, all set and read through plain
 * accessors.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

import java.io.Serializable;

public class CreditLimit implements Serializable {
    /**
     * Unset int fields read 0 and the message reads null.
     */
    private int xykdState;
    private int openTime;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    public int getXykdState() {
        return xykdState;
    }

    public void setXykdState(int xykdState) {
        this.xykdState = xykdState;
    }
}
