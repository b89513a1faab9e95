package com.ixdato.safekeyboard.interfaces.encrypttype;

import java.io.Serializable;

/**
 * Common part of the encryption models: whether a random string is mixed into the value.
 */
public abstract class BaseEncryptionType implements IEncryptTypeModel, Serializable {

    protected boolean encrypt_random;
    protected String encrypt_random_str;

    protected BaseEncryptionType(boolean encryptRandom, String encryptRandomStr) {
        this.encrypt_random = encryptRandom;
        this.encrypt_random_str = encryptRandomStr;
    }

    public boolean isEncrypt_random() {
        return encrypt_random;
    }

    public String getEncrypt_random_str() {
        return encrypt_random_str;
    }
}
