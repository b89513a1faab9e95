package com.ixdato.safekeyboard.interfaces.encrypttype;

/**
 * Salted hash of the value, encrypted with an SM2 public key given by its X and Y coordinates
 * (empty X/Y: the default path of EncryptDo).
 */
public class IrreversibleXYEncryptionType extends BaseEncryptionType {

    private final String key_x;
    private final String key_y;
    private final String salt;

    public IrreversibleXYEncryptionType(String keyX, String keyY, boolean encryptRandom, String encryptRandomStr, String salt) {
        super(encryptRandom, encryptRandomStr);
        this.key_x = keyX;
        this.key_y = keyY;
        this.salt = salt;
    }

    public String getKey_x() {
        return key_x;
    }

    public String getKey_y() {
        return key_y;
    }

    public String getSalt() {
        return salt;
    }
}
