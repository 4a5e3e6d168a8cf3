/*
 * Serializable holder for one record: an id, a qq string, a ProductJobModel, a list of
 * ProductRelationBean, three living-address strings and three int codes. Every getter hands back
 * its field exactly as stored and every setter stores its argument without checks, so nulls pass
 * straight through and callers must guard against them.
 */
package com.sybetro.pubmodle.Model.ProductModelBeans;

import com.sybetro.pubmodle.Model.ProductJobModel;

import java.io.Serializable;
import java.util.List;

/**
 * 填写信息返回内容
 */

public class ProductBasicBean implements Serializable{
    private String id;
    private String qq;
    private ProductJobModel companyInfo;
    private List<ProductRelationBean> relation;
    private String livingDetailAddr;
    private String livingAddr;
    private String livingAddrCode;
    /**
     * The three int codes below are never checked against any range; a bean whose setter was not
     * called reads 0, which cannot be told apart from an explicit 0.
     */
    private int education;
    private int loanUsage;
    private int maritalStatus;

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLivingAddr() {
        return livingAddr;
    }

    public void setLivingAddr(String livingAddr) {
        this.livingAddr = livingAddr;
    }

    public String getLivingAddrCode() {
        return livingAddrCode;
    }

    public void setLivingAddrCode(String livingAddrCode) {
        this.livingAddrCode = livingAddrCode;
    }

    public String getLivingDetailAddr() {
        return livingDetailAddr;
    }

    public void setLivingDetailAddr(String livingDetailAddr) {
        this.livingDetailAddr = livingDetailAddr;
    }

    public int getLoanUsage() {
        return loanUsage;
    }

    public void setLoanUsage(int loanUsage) {
        this.loanUsage = loanUsage;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Returns the stored list reference itself, or null if none was set; changes the caller makes
     * to it show up in this bean.
     */
    public List<ProductRelationBean> getRelation() {
        return relation;
    }

    public void setRelation(List<ProductRelationBean> relation) {
        this.relation = relation;
    }

    public ProductJobModel getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(ProductJobModel companyInfo) {
        this.companyInfo = companyInfo;
    }


}
