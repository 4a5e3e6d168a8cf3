/*
 * Holds one list of ProductMsgDetail returned as the same reference; unlike ProductMsgDetail's own
 * list getters, it yields null when unset.
 */
package com.sybetro.pubmodle.Model.loanproductbean;

import java.util.List;

public class LoanMarketBottomBananerBean{

    private List<ProductMsgDetail> adveMsgAssembleBOList;

    public List<ProductMsgDetail> getAdveMsgAssembleBOList() {
        return adveMsgAssembleBOList;
    }

    public void setAdveMsgAssembleBOList(List<ProductMsgDetail> adveMsgAssembleBOList) {
        this.adveMsgAssembleBOList = adveMsgAssembleBOList;
    }
}
