/*
 * Stores a single location in static fields, so any write replaces the value for the whole class;
 * unset coordinates read 0.0 and unset strings read null.
 */
package com.lanmevel.module.loanmarket.fqd.bean;

public class LocationAddress {
    public static String addressStr;
    public static String city;
    public static String cityCode;
    public static String province;
    public static String coorType;
    public static double LATITUDE,LONGITUDE;
}
