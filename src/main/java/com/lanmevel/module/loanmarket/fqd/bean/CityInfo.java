package com.lanmevel.module.loanmarket.fqd.bean;

import com.lanmevel.uamodule.bean.UaCity;

/**
 * The located city the app hands to the loan market: the same record tracking keeps (UaCity).
 */
public class CityInfo extends UaCity {

    public CityInfo(int cityId, String cityName, int proviceId, String proviceName, double longitude, double latitude, int areaId) {
        super(cityId, cityName, proviceId, proviceName, longitude, latitude, areaId);
    }
}
