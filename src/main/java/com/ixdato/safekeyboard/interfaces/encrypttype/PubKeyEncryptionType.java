package com.ixdato.safekeyboard.interfaces.encrypttype;

/**
 * Value encrypted with a given public key; fillAlgo selects the cipher text layout.
 */
public class PubKeyEncryptionType extends BaseEncryptionType {

    private final String publicKey;
    private final int fillAlgo;

    public PubKeyEncryptionType(String publicKey, boolean encryptRandom, String encryptRandomStr, int fillAlgo) {
        super(encryptRandom, encryptRandomStr);
        this.publicKey = publicKey;
        this.fillAlgo = fillAlgo;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public int getFillAlgo() {
        return fillAlgo;
    }
}
