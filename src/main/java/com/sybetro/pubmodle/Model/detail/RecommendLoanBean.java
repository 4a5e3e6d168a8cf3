/*
 * Holds one list of ProductDetailInfo; the getter returns the stored reference, or null rather
 * than an empty list when unset.
 */
package com.sybetro.pubmodle.Model.detail;

import com.sybetro.pubmodle.newdetail.ProductDetailInfo;

import java.util.List;

public class RecommendLoanBean {

    private List<ProductDetailInfo> productMsgBOList;

    public List<ProductDetailInfo> getProductMsgBOList() {
        return productMsgBOList;
    }

    public void setProductMsgBOList(List<ProductDetailInfo> productMsgBOList) {
        this.productMsgBOList = productMsgBOList;
    }

}
