package com.lanmevel.uamodule.bean;

import java.util.List;

/**
 * The products a list showed, sent with an exposure event.
 */
public class ExposeData {
    private List<String> product_list;

    public List<String> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<String> product_list) {
        this.product_list = product_list;
    }
}
