/*
 * Wraps a list of ProductMsgDetail entries as a Serializable bean; the list reference is stored
 * and returned as given, and reads null until set.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

import java.io.Serializable;
import java.util.List;

public class CreditAnalyzeLoanBean implements Serializable {

    private List<ProductMsgDetail> productMsgBOList;

    public List<ProductMsgDetail> getProductMsgBOList() {
        return productMsgBOList;
    }

    public void setProductMsgBOList(List<ProductMsgDetail> productMsgBOList) {
        this.productMsgBOList = productMsgBOList;
    }
}
