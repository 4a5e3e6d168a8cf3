package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.io.Serializable;

/**
 * The credit card saved for the user, and photoType, which picks the capture path (2 is the
 * bank-card scanner, any other value the camera and crop).
 */
public class CreditCardBean implements Serializable {

    private boolean flag;
    private String msg;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int photoType;
        private String imgAdd;
        private String creditCardFullNo;
        private String creditCardShortNo;
        private String creditCardID;

        public int getPhotoType() {
            return photoType;
        }

        public String getImgAdd() {
            return imgAdd;
        }

        public String getCreditCardFullNo() {
            return creditCardFullNo;
        }

        public String getCreditCardShortNo() {
            return creditCardShortNo;
        }

        public String getCreditCardID() {
            return creditCardID;
        }
    }
}
