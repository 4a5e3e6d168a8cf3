package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.io.Serializable;

/**
 * Kept as the server sends it; nothing reads its fields.
 */
public class ProductRelationBean implements Serializable {
}
