/*
 * Carries a list of BankCity rows on top of BaseTowOutput's members, through one getter and setter
 * pair.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.BankCity;

import java.util.List;

public class BankCityOutput extends  BaseTowOutput {

    /**
     * Null until set; the stored list is shared with the caller rather than copied.
     */
    private List<BankCity> dataRows;

    public List<BankCity> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<BankCity> dataRows) {
        this.dataRows = dataRows;
    }

}
