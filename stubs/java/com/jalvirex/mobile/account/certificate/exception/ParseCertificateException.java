// Stand-in for the certificate SDK the account-opening web bridge uses (not served by any registry): only the members this app calls.
package com.jalvirex.mobile.account.certificate.exception;

/** The certificate content could not be read. */
public class ParseCertificateException extends Exception {
    public ParseCertificateException(String message) {
        super(message);
    }
}
