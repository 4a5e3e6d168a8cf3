// Stand-in for the outside async HTTP library's SSL socket factory helper (obfuscated name i, not
// served): b() gives the platform's default TLS set-up (default trust store, no host bypass).
package com.c.a.a;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class i {
    final SSLSocketFactory factory;
    final X509TrustManager trustManager;

    private i(SSLSocketFactory factory, X509TrustManager trustManager) {
        this.factory = factory;
        this.trustManager = trustManager;
    }

    public static i b() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager tm = null;
            for (TrustManager t : tmf.getTrustManagers()) {
                if (t instanceof X509TrustManager) {
                    tm = (X509TrustManager) t;
                }
            }
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{tm}, null);
            return new i(ctx.getSocketFactory(), tm);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
