/*
 * Holds a user's work details for product verification as eight String fields: company, its
 * address, address code and detailed address, phone, industry, job and years of service. An
 * instance is either built whole through the eight-argument constructor or created empty and
 * filled by setters, and nothing is checked or converted along the way.
 */
package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/*
产品认证工作信息基础信息
 */
public class ProductJobModel implements Serializable{

    private String company;
    private String companyAddr;
    private String companyAddrCode;
    private String companyDetailAddr;
    private String companyTel;
    private String industry;
    private String job;
    private String serviceYear;

    /**
     * Arguments are positional and all String, so swapping two, say companyAddr and
     * companyAddrCode, still compiles; only companyDetailAddr goes through its setter, which here
     * just assigns.
     */
    public ProductJobModel(String company, String companyAddr, String companyAddrCode, String companyDetailAddr, String companyTel, String industry, String job, String serviceYear) {
        this.company = company;
        this.companyAddr = companyAddr;
        this.companyAddrCode = companyAddrCode;
        setCompanyDetailAddr(companyDetailAddr);
        this.companyTel = companyTel;
        this.industry = industry;
        this.job = job;
        this.serviceYear = serviceYear;
    }

    /**
     * Leaves all eight fields null, for code that fills the object through setters.
     */
    public ProductJobModel() {
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyAddrCode() {
        return companyAddrCode;
    }

    public void setCompanyAddrCode(String companyAddrCode) {
        this.companyAddrCode = companyAddrCode;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Service years are kept as text, so callers must parse the value before any arithmetic.
     */
    public String getServiceYear() {
        return serviceYear;
    }

    public void setServiceYear(String serviceYear) {
        this.serviceYear = serviceYear;
    }

    public String getCompanyDetailAddr() {
        return companyDetailAddr;
    }

    public void setCompanyDetailAddr(String companyDetailAddr) {
        this.companyDetailAddr = companyDetailAddr;
    }
}
