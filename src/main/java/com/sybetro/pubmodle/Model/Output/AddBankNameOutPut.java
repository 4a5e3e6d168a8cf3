/*
 * Carries a list of AddBankName rows on top of what BaseTowOutput holds, through one getter and
 * setter pair.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.AddBankName;

import java.util.List;

public class AddBankNameOutPut extends  BaseTowOutput {

    /**
     * Null until setDataRows runs; the setter keeps the caller's list itself, not a copy, so later
     * edits to it show through getDataRows.
     */
    private List<AddBankName> dataRows;

    public List<AddBankName> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<AddBankName> dataRows) {
        this.dataRows = dataRows;
    }

}
