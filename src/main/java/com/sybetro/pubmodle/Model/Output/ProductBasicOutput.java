/*
 * Wraps one ProductBasicBean as data on top of BaseTowOutput's members; data is null until setData
 * is called.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductModelBeans.ProductBasicBean;

public class ProductBasicOutput extends BaseTowOutput {

    private ProductBasicBean data;

    public ProductBasicBean getData() {
        return data;
    }

    public void setData(ProductBasicBean data) {
        this.data = data;
    }
}
