/*
 * Extends BaseTowOutput and adds one CreditLimit payload, exposed through getData and setData; the
 * payload is null until set.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

import com.sybetro.pubmodle.Model.Output.BaseTowOutput;

import java.io.Serializable;

public class CreditLimtOutput extends BaseTowOutput implements Serializable {

    private CreditLimit data;

    public CreditLimit getData() {
        return data;
    }

    public void setData(CreditLimit data) {
        this.data = data;
    }
}
