/*
 * Groups one CreditValuation with a list of UserRateDataBo entries. The fields are public and
 * start as null. The setter stores the given list itself, so changes made later through that list
 * or through the getter show up here.
 */
package com.lanmevel.module.loanmarket.fqd.bean.wealth;

import com.lanmevel.module.loanmarket.fqd.bean.CreditValuation;

import java.util.ArrayList;

public class UserValuationInfo {
    public CreditValuation creditValuationBO;
    public ArrayList<UserRateDataBo> userRateDataBOList;

    public CreditValuation getCreditValuationBO() {
        return creditValuationBO;
    }

    public void setCreditValuationBO(CreditValuation creditValuationBO) {
        this.creditValuationBO = creditValuationBO;
    }

    public ArrayList<UserRateDataBo> getUserRateDataBOList() {
        return userRateDataBOList;
    }

    public void setUserRateDataBOList(ArrayList<UserRateDataBo> userRateDataBOList) {
        this.userRateDataBOList = userRateDataBOList;
    }
}
