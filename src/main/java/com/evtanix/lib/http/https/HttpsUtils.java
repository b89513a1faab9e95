/*
 * Builds a TLS SSLContext around one trust manager and returns its socket factory together with
 * that manager, defaulting to the platform's trust store.
 */
package com.evtanix.lib.http.https;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Builds the SSL socket factory for OkHttp from a trust manager (the system's by default). */
public final class HttpsUtils {

    private HttpsUtils() {
    }

    /** An SSL socket factory and the trust manager it uses. */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        return getSslSocketFactory(systemTrustManager());
    }

    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // No key managers, so no client certificate is offered; a null random source lets the
            // platform choose one.
            ctx.init(null, new TrustManager[]{trustManager}, null);
            SSLParams p = new SSLParams();
            p.sSLSocketFactory = ctx.getSocketFactory();
            p.trustManager = trustManager;
            return p;
        } catch (Exception e) {
            // Every setup failure becomes an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store; the first
            // X509 manager found is returned.
            f.init((KeyStore) null);
            for (TrustManager tm : f.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
