package com.galsanex.treefinancetools;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Risk signals of the device: whether it is an emulator or rooted, and the build details they
 * rest on.
 */
public class RiskUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }

    /** Rooted: an su binary or Superuser app is present, or the build is signed with test keys. */
    public static boolean isJailbreak() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static JSONObject getComment() {
        JSONObject comment = new JSONObject();
        try {
            comment.put("fingerprint", Build.FINGERPRINT);
            comment.put("hardware", Build.HARDWARE);
            comment.put("product", Build.PRODUCT);
            comment.put("tags", Build.TAGS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comment;
    }
}
