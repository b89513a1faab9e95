// Stand-in for the certificate SDK the account-opening web bridge uses (not served by any registry): only the members this app calls.
package com.jalvirex.mobile.account.certificate.exception;

/** No certificate content, or no certificate service. */
public class CertificateNullException extends Exception {
    public CertificateNullException(String message) {
        super(message);
    }
}
