/*
 * Wraps one ProductBindingBean as data on top of BaseTowOutput's members; data is null until
 * setData is called.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductBindingBean;

public class ProductBindingOutput extends BaseTowOutput {

    private ProductBindingBean data;

    public ProductBindingBean getData() {
        return data;
    }

    public void setData(ProductBindingBean data) {
        this.data = data;
    }


}
