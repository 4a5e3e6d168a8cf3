package com.lanmevel.module.loanmarket.fqd.bean;

/**
 * The default city as stored (JSON, "location_info") by the loan tab.
 */
public class LocationInfo {
    private String cityNow;
    private String cityForUa;
    private String province;
    private double longitude;
    private double latitude;

    public void setCityNow(String cityNow) {
        this.cityNow = cityNow;
    }

    public void setCityForUa(String cityForUa) {
        this.cityForUa = cityForUa;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
