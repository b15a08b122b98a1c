/*
 * An X509TrustManager that forwards client and server checks and the accepted-issuer list to the
 * platform's default X509TrustManager, which each instance looks up when it is created. The static
 * trustManagers array is filled by OkHttpApi's constructor and shared by later OkHttpApi
 * instances.
 */
package app.http.net.okhttp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SystemTrustManager implements X509TrustManager {
    public static TrustManager[] trustManagers;

    /** 系统默认的证书校验 */
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();

    /**
     * A null KeyStore makes the factory use the system's default trust store. Returns the first
     * X509TrustManager found; a factory error or no such manager throws IllegalStateException, so
     * creating an instance fails.
     */
    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
