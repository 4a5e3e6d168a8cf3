package com.sybetro.pubmodle.Model;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its social-security cities.
 */
public class SheBaoProvince implements Serializable {
    private List<SheBaoCity> cityList;

    public List<SheBaoCity> getCityList() {
        return cityList;
    }
}
