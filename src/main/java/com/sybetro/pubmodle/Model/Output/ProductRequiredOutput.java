/*
 * Wraps one ProductRequiredBean as data on top of BaseTowOutput's members; data is null until
 * setData is called.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductModelBeans.ProductRequiredBean;

public class ProductRequiredOutput extends BaseTowOutput {

    private ProductRequiredBean data;

    public ProductRequiredBean getData() {
        return data;
    }

    public void setData(ProductRequiredBean data) {
        this.data = data;
    }
}
