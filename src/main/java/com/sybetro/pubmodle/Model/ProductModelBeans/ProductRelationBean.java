package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.io.Serializable;

/**
 * A contact a product asks for: the relation, and the contact's name and phone.
 */
public class ProductRelationBean implements Serializable {
    private String relation;
    private String name;
    private String phone;

    public String getRelation() {
        return relation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
