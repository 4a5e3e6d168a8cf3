/*
 * Wraps one ProductPhotoBean as data on top of BaseTowOutput's members; data is null until setData
 * is called.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductModelBeans.ProductPhotoBean;

public class ProductPhotoOutput extends BaseTowOutput {

    private ProductPhotoBean data;

    public ProductPhotoBean getData() {
        return data;
    }

    public void setData(ProductPhotoBean data) {
        this.data = data;
    }


}
