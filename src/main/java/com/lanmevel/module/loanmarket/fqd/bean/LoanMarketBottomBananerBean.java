/*
 * Holds one list of ProductMsgDetail entries under the name adveMsgAssembleBOList. Unlike
 * CreditAnalyzeLoanBean, it is not Serializable, and the list reads null until set.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

import java.util.List;

public class LoanMarketBottomBananerBean {
    private List<ProductMsgDetail> adveMsgAssembleBOList;

    public List<ProductMsgDetail> getAdveMsgAssembleBOList() {
        return adveMsgAssembleBOList;
    }

    public void setAdveMsgAssembleBOList(List<ProductMsgDetail> adveMsgAssembleBOList) {
        this.adveMsgAssembleBOList = adveMsgAssembleBOList;
    }
}
