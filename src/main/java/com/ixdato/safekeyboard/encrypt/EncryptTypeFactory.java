/*
 * Builds the two model classes that EncryptDo.appendEncrypted branches on, passing every argument
 * straight to their constructors in the order given. The login and trade factories produce nothing
 * and always throw, whatever the arguments.
 */
package com.ixdato.safekeyboard.encrypt;

import com.ixdato.safekeyboard.interfaces.encrypttype.BaseEncryptionType;
import com.ixdato.safekeyboard.interfaces.encrypttype.IrreversibleXYEncryptionType;
import com.ixdato.safekeyboard.interfaces.encrypttype.PubKeyEncryptionType;

public class EncryptTypeFactory {

    /**
     * Throws unconditionally; the arguments are never read.
     */
    public static BaseEncryptionType genereateLoginEncryptionType(String keyX, String keyY, boolean encryptRandom, String encryptRandomStr) {

        throw new RuntimeException("主分支代码不支持此加密类型");
    }

    public static BaseEncryptionType generateTradeEncryptionType(String keyX, String keyY, boolean encryptRandom, String encryptRandomStr) {

        throw new RuntimeException("主分支代码不支持此加密类型");
    }


    public static BaseEncryptionType genereateIrreversibleXYSm2EncryptionType(String keyX, String keyY, boolean encryptRandom, String encryptRandomStr, String salt) {
        // Salt comes last here, and EncryptDo passes it to both hash routines.
        return new IrreversibleXYEncryptionType(keyX, keyY, encryptRandom, encryptRandomStr, salt);
    }

    public static BaseEncryptionType generatePubKeySm2EncryptionType(String pubKey, boolean encryptRandom, String encryptRandomStr, int fillAlgo) {
        // fillAlgo is forwarded by EncryptDo to Tool's public key encryption.
        return new PubKeyEncryptionType(pubKey, encryptRandom, encryptRandomStr, fillAlgo);
    }
}
