/*
 * Reports the connection type and SIM operator details from ConnectivityManager and
 * TelephonyManager. getNetworkType maps the active network to "" or "WIFI". For mobile data it
 * gives "2G", "3G" or "4G", or falls back to the carrier-reported subtype name, logging each step.
 * getOperatorName and getSimOperatorCode read the SIM operator's name and numeric code.
 */
package com.galsanex.treefinancetools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public static String getNetworkType(Context context){

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        String netType = "";
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one not connected, yields ""; so does any type other than Wi-Fi or
        // mobile, since netType starts empty.
        if (networkInfo == null || !networkInfo.isConnected()) {
            netType = "";

        }
        else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        }
        else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype name is kept as the result whenever the numeric subtype below is not one
            // of the listed codes.
            netType = networkInfo.getSubtypeName();
            Logger.errorWithTag("cocos2d-x", "Network getSubtypeName : " + netType);
            int subType = networkInfo.getSubtype();
            switch (subType) {

                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
					netType = "2G";
					break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = "3G";
                        break;
                case TelephonyManager.NETWORK_TYPE_LTE: // LTE 4G
                        netType = "4G";
                        break;
                default:
                        // Unlisted codes fall back to the subtype name: "WCDMA", "TD-SCDMA" or
                        // "CDMA2000" in any letter case become "3G", and any other name is
                        // returned as reported.
                        if (netType.equalsIgnoreCase("TD-SCDMA")
                            || netType.equalsIgnoreCase("WCDMA")
                            || netType.equalsIgnoreCase("CDMA2000")) {
                                netType = "3G";
                        }
			}
            Logger.errorWithTag("cocos2d-x", "Network getSubtype : " + Integer.valueOf(subType).toString());
        }
        // These log calls go through Logger, so they print only while Logger.enabled is true, at
        // error level under a fixed tag.
        Logger.errorWithTag("cocos2d-x", "Network Type : " + netType);
        return netType;
    }


    public static String getOperatorName(Context context){

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String providerName = telephony.getSimOperatorName();
        String name = "";
        // A null SIM operator name gives "". A name equal to "cmcc" in any letter case is replaced
        // by a fixed Chinese display string, and any other name is returned as read.
        if(providerName!=null){
            if(providerName.toLowerCase().equals("cmcc"))
            {
                name = "中国移动";
            }
            else
                name = providerName;
        }

        Logger.info("运营商："+name);
        return name;
    }

    public static String getSimOperatorCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returned straight from getSimOperator, with none of the null handling or logging that
        // getOperatorName does.
        String providerName = telephony.getSimOperator();
        return providerName;
    }

}
