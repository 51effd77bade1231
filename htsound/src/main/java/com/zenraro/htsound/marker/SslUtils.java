/*
 * Supplies TLS parts for HttpClientFactory: an SSLContext socket factory on the platform trust
 * manager, that trust manager itself, and the platform's default hostname verifier.
 * createSslSocketFactory calls createTrustManager, so the factory and the trust manager handed to
 * OkHttp check certificates the same way.
 */
package com.zenraro.htsound.marker;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    public static HostnameVerifier defaultHostnameVerifier() {
        // Hostnames are matched against the certificate just as in the platform's own https
        // connections.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            // A failure to get or initialize the context is rethrown unchecked, so building the
            // client fails immediately.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] {createTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // The platform's default trust manager, which checks certificates against the system's trusted CAs
    public static X509TrustManager createTrustManager() {
        X509TrustManager tm = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager found is kept; if none exists or the factory throws, the
            // exception is swallowed and null is returned.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    tm = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return tm;
    }
}
