/*
 * Supplies the TLS pieces passed to the OkHttp builder: the platform default hostname verifier, a
 * trust manager taken from the default trust store, and a socket factory built around that trust
 * manager.
 */
package com.media.tobed.http.feedback;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketClient {

    /**
     * 获取HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * 获取这个SSLSocketFactory
     * @return ssl 通道到工厂
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        // Builds a new context on every call; any checked failure is rethrown unchecked.
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取这个TrustManager
     * @return 认证管理者
     */
    public static X509TrustManager getTrustManager() {
        X509TrustManager x509TrustManager = null;
        try {
            // platform default trust store
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first X509 trust manager; if none is found or the factory throws, the
            // exception is swallowed and null is returned.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
        }catch (Exception e){
        }
        return x509TrustManager;
    }

}
