package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.io.Serializable;

/**
 * The real-name state of the user: whether they are verified, and the ID-card and liveness record
 * saved before (null when there is none).
 */
public class OcrInitBean implements Serializable {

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
        private boolean isVerified;
        private OcrInfoBean ocrInfo;

        public boolean isIsVerified() {
            return isVerified;
        }

        public OcrInfoBean getOcrInfo() {
            return ocrInfo;
        }

        public static class OcrInfoBean implements Serializable {
            private String realName;
            private String idCardNO;
            private String frontPic;
            private String backPic;
            private String gender;
            private String nation;
            private String birthDay;
            private String address;
            private String signDepartment;
            private String expirationDate;
            /** A JSON object text with livenessBlink, livenessMouth, livenessNod and livenessYaw. */
            private String livenessAction;
            private String livenessDataId;

            public String getRealName() {
                return realName;
            }

            public String getIdCardNO() {
                return idCardNO;
            }

            public String getFrontPic() {
                return frontPic;
            }

            public String getBackPic() {
                return backPic;
            }

            public String getGender() {
                return gender;
            }

            public String getNation() {
                return nation;
            }

            public String getBirthDay() {
                return birthDay;
            }

            public String getAddress() {
                return address;
            }

            public String getSignDepartment() {
                return signDepartment;
            }

            public String getExpirationDate() {
                return expirationDate;
            }

            public String getLivenessAction() {
                return livenessAction;
            }

            public String getLivenessDataId() {
                return livenessDataId;
            }
        }
    }
}
