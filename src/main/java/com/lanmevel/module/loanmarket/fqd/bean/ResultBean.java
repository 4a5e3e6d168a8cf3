/*
 * Holds a response's raw data string next to a ResultRp result, each reachable both directly and
 * through accessors.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

public class ResultBean {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ResultRp getResult() {
        return result;
    }

    public void setResult(ResultRp result) {
        this.result = result;
    }

    public ResultRp result;
}
