/*
 * Gathers device checks and caches them in the static mUAVs: emulator hints from Build fields,
 * whether a default proxy host is set, the active network's extra info, total memory from
 * /proc/meminfo, and whether an executable su binary exists. getInstance builds and fills the
 * object on its first call; later calls return the cached object and ignore their context.
 * setmUAVs can replace the cached object, and setting it to null forces a rebuild on the next
 * getInstance.
 */
package com.lanmevel.uamodule.bean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

public class UAVs {
    private boolean simulator;
    private boolean proxy_server;
    private String proxy_type;
    private String proxy_address;
    private String device_memory;
    private boolean root;

    public boolean isSimulator() {
        return simulator;
    }

    public void setSimulator(boolean simulator) {
        this.simulator = simulator;
    }

    public boolean isProxy_server() {
        return proxy_server;
    }

    public void setProxy_server(boolean proxy_server) {
        this.proxy_server = proxy_server;
    }

    public String getProxy_type() {
        return proxy_type;
    }

    public void setProxy_type(String proxy_type) {
        this.proxy_type = proxy_type;
    }

    public String getProxy_address() {
        return proxy_address;
    }

    public void setProxy_address(String proxy_address) {
        this.proxy_address = proxy_address;
    }

    public String getDevice_memory() {
        return device_memory;
    }

    public void setDevice_memory(String device_memory) {
        this.device_memory = device_memory;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    private static UAVs mUAVs;

    public static UAVs getmUAVs() {
        return mUAVs;
    }

    public static void setmUAVs(UAVs mUAVs) {
        UAVs.mUAVs = mUAVs;
    }
    public final static String PREFERRED_APN_URI = "content://telephony/carriers/preferapn";
    public static String getPreferredApnUri() {
        return PREFERRED_APN_URI;
    }


    public static UAVs getInstance(Context context) {

        if (mUAVs == null) {
            mUAVs = new UAVs();
            mUAVs.setSimulator( isEmulator(context));
            // A proxy counts as present only when Proxy.getDefaultHost returns a non-empty host;
            // that same host, or "", becomes proxy_address.
            mUAVs.setProxy_server(TextUtils.isEmpty(Proxy.getDefaultHost()) ? false : true);

            ConnectivityManager manager= (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            // With no active network, info is null and proxy_type stays null.
            NetworkInfo info = manager.getActiveNetworkInfo();
            String apn = info == null ? null : info.getExtraInfo();

            mUAVs.setProxy_type( apn);
            mUAVs.setProxy_address(TextUtils.isEmpty(Proxy.getDefaultHost()) ? "" : Proxy.getDefaultHost() );
            mUAVs.setDevice_memory( UAVs.getTotalMemory(context));
            mUAVs.setRoot( UAVs.Root());
        }

        return mUAVs;
    }

    /**
     * Tries /system/bin/su first, then /system/xbin/su. A path counts only if the file exists and
     * its listing shows an execute or setuid bit.
     */
    public static boolean Root() {

        //检查su文件是否存在且可执行
        if (new File("/system/bin/su").exists() && isCanExecute("/system/bin/su")) {
            return true;
        }
        return new File("/system/xbin/su").exists() && isCanExecute("/system/xbin/su");
    }

    private static boolean isCanExecute(String filePath) {
        java.lang.Process process = null;
        BufferedReader in = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + filePath);
            // 获取返回结果
            in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String str = in.readLine();
            // Only the first line of ls -l is read, and index 3 is the owner execute slot.
            // "-rwsr-xr-x" has 's' there and counts; "-rw-r--r--" has '-' and does not. A line
            // shorter than 4 characters counts as not executable.
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            // An IOException, such as ls failing to start, is printed, and the path is treated as
            // not executable.
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    public static String getTotalMemory(Context context) {
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String str2;
        String[] arrayOfString = new String[0];
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            // The first meminfo line looks like "MemTotal:  3891228 kB". Splitting on runs of
            // whitespace gives ["MemTotal:", "3891228", "kB"], so index 1 is the size in kB and
            // the result is "3891228kB".
            str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(str2, "====" + num + "\t");
            }
            // The parsed number is not kept; the return value is built from the raw token.
            Integer.valueOf(arrayOfString[1]).intValue();// 系统总内存，单位是KB

            localBufferedReader.close();

        } catch (IOException e) {
        }

        System.out.println("总运存----->" + arrayOfString[1] + "kB");

        return arrayOfString[1] + "kB";

    }


    /**
     * 模拟器判断
     *
     * @param context
     * @return
     */
    public static boolean isEmulator(Context context) {

        // Any single match returns true; the brand-and-device check needs both values to start
        // with "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);

    }

    /**
     * 反射获取系统属性
     *
     * @param name
     * @return
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    private static String getSystemProperty(String name) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // SystemProperties is reached by reflection. get is static, so invoke ignores the class
        // object passed as receiver, and each reflection failure comes out as one of the declared
        // exceptions.
        Class systemPropertyClazz = Class.forName("android.os.SystemProperties");

        return (String) systemPropertyClazz.getMethod("get",

                new Class[]{String.class}).invoke(systemPropertyClazz,

                new Object[]{name});

    }

    /**
     * 根据IMEI判断是否模拟器
     *
     * @return
     */
    public static boolean flagIMEI(Context context) {

        // getDeviceId needs the phone-state permission; without it the call throws
        // SecurityException.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = telephonyManager.getDeviceId();

        // A null id also counts as an emulator.
        if (imei == null || imei.equals("000000000000000")) {//"000000000000000"表示模拟器

            return true;

        }

        return false;

    }
}
