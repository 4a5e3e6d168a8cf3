/*
 * Carries a list of SheBaoSwitch rows as dataRows on top of BaseTowOutput's members.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.SheBaoSwitch;

import java.util.List;

public class SwitchSBOutput extends BaseTowOutput {

    /**
     * Null until set; the stored list is shared with the caller rather than copied.
     */
    private List<SheBaoSwitch> dataRows;

    public List<SheBaoSwitch> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<SheBaoSwitch> dataRows) {
        this.dataRows = dataRows;
    }

}
