/*
 * Supplier of a fingerprint data string and a nullable Boolean validity flag.
 */
package com.evtanix.biometric.fingerprint;

public interface FingerprintDataCallback {

    String getFingerprintData();

    Boolean getValid();
}
