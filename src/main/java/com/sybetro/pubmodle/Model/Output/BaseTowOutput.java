package com.sybetro.pubmodle.Model.Output;

import java.io.Serializable;

/**
 * The envelope of the product server's answers: flag tells success, msg carries the server's text.
 */
public class BaseTowOutput implements Serializable {
    private boolean flag;
    private String msg;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
