package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * A bank of the bank picker, with its pinyin for the index and search.
 */
public class ProductBank implements Serializable {
    private String bankname;
    private String bankcode;
    private String pinyin;

    public String getBankname() {
        return bankname;
    }

    public String getBankcode() {
        return bankcode;
    }

    public String getPinyin() {
        return pinyin;
    }
}
