/*
 * Carries a list of ProductBank entries on top of BaseTowOutput's members.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductBank;

import java.util.List;

public class ProductBankOutput extends BaseTowOutput {


    /**
     * The field is named datas, but its accessors are getData and setData, so the property they
     * expose is data.
     */
    private List<ProductBank> datas;

    public List<ProductBank> getData() {
        return datas;
    }

    public void setData(List<ProductBank> datas) {
        this.datas = datas;
    }

}
