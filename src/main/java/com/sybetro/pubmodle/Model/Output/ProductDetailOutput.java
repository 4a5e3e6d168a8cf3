/*
 * Bundles an apply flag, two reason strings, a loan detail bean and a URL on top of
 * BaseTowOutput's members. The class does not link these values, so each is set and read on its
 * own.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductDetailBean;

/**
 * loan uses com.sybetro.pubmodle.Model.ProductDetailBean, a different class from the one that
 * ProductDetail holds.
 */
public class ProductDetailOutput extends BaseTowOutput {

    /**
     * Reads false when never set.
     */
    private boolean canApply;
    /**
     * This and reasonDetail are null unless set; nothing here clears them when canApply is true.
     */
    private String refuseReason;
    private String reasonDetail;

    /**
     * Null until setLoan is called.
     */
    private ProductDetailBean loan;
    private String url;

    public boolean isCanApply() {
        return canApply;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    public ProductDetailBean getLoan() {
        return loan;
    }

    public void setLoan(ProductDetailBean loan) {
        this.loan = loan;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
