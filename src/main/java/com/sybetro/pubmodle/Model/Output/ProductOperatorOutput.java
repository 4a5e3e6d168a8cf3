package com.sybetro.pubmodle.Model.Output;

import java.io.Serializable;

/**
 * The operator account kept for the product.
 */
public class ProductOperatorOutput extends BaseTowOutput {
    private Operator data;

    public Operator getData() {
        return data;
    }

    /**
     * The mobile number and service password last used.
     */
    public static class Operator implements Serializable {
        private String mobile;
        private String password;

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }
    }
}
