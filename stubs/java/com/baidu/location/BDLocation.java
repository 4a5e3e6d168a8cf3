// Plain stand-in for the Baidu location SDK's location result (an outside device/location SDK,
// not served): filled by LocationClient from Android's last known fix. A result without a fix has
// loc type 62 and Double.MIN_VALUE coordinates, as the callers expect of an invalid fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    static final int TYPE_NO_FIX = 62;

    int locType = TYPE_NO_FIX;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    String province;
    String city;
    String district;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
