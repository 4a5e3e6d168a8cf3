/*
 * Wraps one ProductDetailBean from the ProductModelBeans package as data, and marks the wrapper
 * Serializable.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.ProductModelBeans.ProductDetailBean;

import java.io.Serializable;

public class ProductDetail extends BaseTowOutput implements Serializable {
    /**
     * Java serialization writes this field too, so a non-null value whose class is not
     * Serializable makes writeObject throw NotSerializableException.
     */
    private ProductDetailBean data;

    public ProductDetailBean getData() {
        return data;
    }

    public void setData(ProductDetailBean data) {
        this.data = data;
    }

}
