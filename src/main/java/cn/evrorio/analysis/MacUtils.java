package cn.evrorio.analysis;

import android.content.Context;
import android.net.wifi.WifiManager;

public class MacUtils {

    /** The Wi-Fi MAC address, or "" when it can't be read. */
    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
