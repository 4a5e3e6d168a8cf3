/*
 * Carries a list of SBDetail entries, under the name details, on top of BaseTowOutput's members.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.SBDetail;

import java.util.List;

public class SBHistoryDetailOutput extends BaseTowOutput {

    /**
     * Null until setDetails is called.
     */
    private List<SBDetail> details;

    public List<SBDetail> getDetails() {
        return details;
    }

    public void setDetails(List<SBDetail> details) {
        this.details = details;
    }

}
