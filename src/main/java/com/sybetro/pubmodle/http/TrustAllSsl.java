/*
 * Installs a TLS socket factory built from the platform's default trust store as
 * HttpsURLConnection's default. It also offers a HostnameVerifier that defers to the default
 * verifier captured when the class loads.
 */
package com.sybetro.pubmodle.http;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TrustAllSsl {

	// 保存系统默认的主机名校验，避免被替换后递归调用
	private static final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	public static HostnameVerifier trustAllHostnames = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return defaultHostnameVerifier.verify(hostname, session);
		}
	};

	public static void trustAllCertificates() {
		try {
			// 使用系统默认的证书校验
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trusted certificates. Any
			// exception here is swallowed, leaving the previous default socket factory in place.
			factory.init((KeyStore) null);
			TrustManager[] trustManagers = factory.getTrustManagers();
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {}
	}

}
