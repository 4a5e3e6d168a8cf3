/*
 * Holds a user's identity verification data as five Strings: back, front and head pictures, ID
 * card number and real name, each with a plain getter and setter and no checks.
 */
package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * Serializable with only String fields, so Java serialization writes all five as they stand.
 */
public class ProductPhoto implements Serializable {

    /**
     * backPic : string
     * frontPic : string
     * headPic : string
     * idCardNO : string
     * realName : string
     */

    private String backPic;
    private String frontPic;
    private String headPic;
    /**
     * Kept as a String, so any leading zeros or letters survive exactly as given.
     */
    private String idCardNO;
    private String realName;

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIdCardNO() {
        return idCardNO;
    }

    public void setIdCardNO(String idCardNO) {
        this.idCardNO = idCardNO;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
