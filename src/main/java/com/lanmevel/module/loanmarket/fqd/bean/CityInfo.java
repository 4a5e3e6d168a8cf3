package com.lanmevel.module.loanmarket.fqd.bean;

/**
 * The located city the app hands to the loan market: names and coordinates.
 */
public class CityInfo {
    private int cityId;
    private String cityName;
    private int proviceId;
    private String proviceName;
    private double longitude;
    private double latitude;
    private int areaId;

    public CityInfo(int cityId, String cityName, int proviceId, String proviceName, double longitude, double latitude, int areaId) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.proviceId = proviceId;
        this.proviceName = proviceName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.areaId = areaId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProviceName() {
        return proviceName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
