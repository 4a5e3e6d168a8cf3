package com.lanmevel.config;

import android.content.Context;

/**
 * The sign-in settings the app hands over at start (MyApplication): its id and version, and the
 * RSA key (with its version) that the phone number is encrypted with before it is sent.
 */
public class ConfigManager {
    private static ConfigManager instance;

    private String rsaVersion;
    private String serverPublicKey;

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Keeps the key version and the server's public key (X.509, Base64) that sign-in uses; the app's
     * id, version and own private key are used by nothing here.
     */
    public void init(String appId, String appVersion, String rsaVersion, String serverPublicKey, String privateKey) {
        this.rsaVersion = rsaVersion;
        this.serverPublicKey = serverPublicKey;
    }

    public String getRsaVersion() {
        return rsaVersion;
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }
}
