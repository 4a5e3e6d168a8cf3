package com.lanmevel.module.loanmarket.fqd.bean;

/**
 * A contact picked from the address book, sent to the page as JSON {name, phoneNum}.
 */
public class NameAndPhoneNum {
    private String name;
    private String phoneNum;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
