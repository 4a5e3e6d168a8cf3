/*
 * Wraps one TermAndAmounts object as data on top of BaseTowOutput's members; data is null until
 * setData is called.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.TermAndAmounts;

public class TermAndAmountsOutPut extends BaseTowOutput {

    private TermAndAmounts data;

    public TermAndAmounts getData() {
        return data;
    }

    public void setData(TermAndAmounts data) {
        this.data = data;
    }
}
