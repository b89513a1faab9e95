// Stand-in for the certificate SDK the account-opening web bridge uses (not served by any registry): only the members this app calls.
package com.jalvirex.mobile.account.certificate;

import android.content.Context;

import com.jalvirex.mobile.account.certificate.exception.CertificateNullException;
import com.jalvirex.mobile.account.certificate.exception.ParseCertificateException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;

/**
 * Certificate service of the opening flow. The licensed SDK is not available here, so the
 * service answers "not available": no key request is made, no certificate is stored and nothing
 * is signed.
 */
public class CertificateManager {

    private static CertificateManager instance;

    private CertificateManager() {
    }

    /** The licence is handed to the SDK; without the SDK nothing is licensed or enabled. */
    public static synchronized CertificateManager getInstance(Context context, String licence) {
        if (instance == null) instance = new CertificateManager();
        return instance;
    }

    /** No key pair or PKCS#10 request is made: returns null. */
    public String createP10(Context context, String userId, String algorithm, int keySize)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException {
        return null;
    }

    /** Nothing can be imported: always throws CertificateNullException. */
    public void importCert(Context context, String name, String content, String password)
            throws ParseCertificateException, CertificateNullException, KeyStoreException,
            CertificateException, NoSuchAlgorithmException, IOException {
        throw new CertificateNullException("certificate service not available");
    }

    /** Nothing is signed: returns an empty string. */
    public String attachedSign(Context context, String certName, byte[] data, String password) throws Exception {
        return "";
    }
}
