/*
 * Combines the platform trust manager with one built from certificates in app assets. The
 * constructor builds both once. Server checks try the platform first and fall back to the bundled
 * manager, while client checks and accepted issuers come from the platform only. When no bundled
 * manager could be built, every check behaves as the platform trust manager alone.
 */
package com.evtanix.lib.http.https;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts what the system trusts plus the certificates bundled in the given asset files: a
 * server chain passes when either accepts it.
 */
public class SelfX509TrustManager implements X509TrustManager {

    private final X509TrustManager system;
    /**
     * Null when nothing could be loaded, in which case server checks use the platform alone.
     */
    private final X509TrustManager bundled;

    public SelfX509TrustManager(Context context, String[] assetCertFiles) {
        this.system = HttpsUtils.systemTrustManager();
        this.bundled = load(context, assetCertFiles);
    }

    private static X509TrustManager load(Context context, String[] files) {
        if (context == null || files == null || files.length == 0) {
            return null;
        }
        try {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // n rises as soon as a file opens, because the alias argument cert0, cert1 and so on
            // is built before the certificate is parsed; n stays 0 only when no file could be
            // opened.
            int n = 0;
            for (String f : files) {
                try (InputStream in = context.getAssets().open(f)) {
                    ks.setCertificateEntry("cert" + (n++), cf.generateCertificate(in));
                } catch (IOException | CertificateException ignored) {
                    // an unreadable file adds nothing
                }
            }
            if (n == 0) {
                return null;
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception ignored) {
            // falls back to the system only
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            system.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            // The platform's exception is rethrown when nothing is bundled; otherwise the bundled
            // manager's exception, if any, is the one the caller sees.
            if (bundled == null) {
                throw e;
            }
            bundled.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
