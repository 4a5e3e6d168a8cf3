package com.sybetro.pubmodle.Model.ProductModelBeans;

import java.io.Serializable;

/**
 * The ID photos already saved for the user: name, ID number and the three picture URLs.
 */
public class ProductPhotoBean implements Serializable {

    private String realName;
    private String idCardNO;
    private String headPic;
    private String frontPic;
    private String backPic;

    public String getRealName() {
        return realName;
    }

    public String getIdCardNO() {
        return idCardNO;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public String getBackPic() {
        return backPic;
    }
}
