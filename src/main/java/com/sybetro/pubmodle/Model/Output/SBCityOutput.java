/*
 * Carries a list of SheBaoProvince rows as dataRows on top of BaseTowOutput's members.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.SheBaoProvince;

import java.util.List;

public class SBCityOutput  extends  BaseTowOutput {



    /**
     * Null until set; the getter returns the stored reference itself, not a copy.
     */
    private List<SheBaoProvince> dataRows;

    public List<SheBaoProvince> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<SheBaoProvince> dataRows) {
        this.dataRows = dataRows;
    }


}
