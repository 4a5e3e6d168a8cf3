/*
 * Serializable wrapper around a single ProductDetailInfo, set and returned as the same reference;
 * the getter yields null until the setter is called.
 */
package com.sybetro.pubmodle.Model.detail;

import com.sybetro.pubmodle.newdetail.ProductDetailInfo;

import java.io.Serializable;

public class LibProductDetailForAppBean implements Serializable {

    private ProductDetailInfo productMsgDetailBO;

    public ProductDetailInfo getProductMsgDetailBO() {
        return productMsgDetailBO;
    }

    public void setProductMsgDetailBO(ProductDetailInfo productMsgDetailBO) {
        this.productMsgDetailBO = productMsgDetailBO;
    }



}
