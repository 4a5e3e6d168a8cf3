/*
 * Wraps a single BindModule as data on top of BaseTowOutput's members; data stays null until
 * setData is called.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.BindModule;

public class BindOutput extends BaseTowOutput {

    private BindModule data;

    public BindModule getData() {
        return data;
    }

    public void setData(BindModule data) {
        this.data = data;
    }

}
