/*
 * Serializable holder for a single ProductMsgDetail. Java serialization of it succeeds only when
 * the held object is itself serializable or the field is null.
 */
package com.lanmevel.module.loanmarket.fqd.bean.wealth;

import com.lanmevel.module.loanmarket.fqd.bean.ProductMsgDetail;

import java.io.Serializable;

public class NewLoanDetailBean implements Serializable {

    private ProductMsgDetail productMsgDetailBO;

    public ProductMsgDetail getProductMsgDetailBO() {
        return productMsgDetailBO;
    }

    public void setProductMsgDetailBO(ProductMsgDetail productMsgDetailBO) {
        this.productMsgDetailBO = productMsgDetailBO;
    }
}
