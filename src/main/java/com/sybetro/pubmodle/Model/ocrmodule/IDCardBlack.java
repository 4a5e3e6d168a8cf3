/*
 * Plain data holder for three string values (expiration date, picture and signing department),
 * each exposed both as a public field and through a getter and setter pair that read or write the
 * field directly.
 */
package com.sybetro.pubmodle.Model.ocrmodule;

public class IDCardBlack {
    public String expirationDate;
    public String picture;
    public String signDepartment;

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getSignDepartment() {
        return signDepartment;
    }

    public void setSignDepartment(String signDepartment) {
        this.signDepartment = signDepartment;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
