/*
 * Holds the public exponent and key of an RSA public key as Strings. Nothing here turns them into
 * a key object.
 */
package com.obdatro.business.opening.bean;

public class RSAPublicKeyBean {
    private String publicExponent;
    private String publicKey;

    public String getPublicExponent() {
        return publicExponent;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicExponent(String publicExponent) {
        this.publicExponent = publicExponent;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
