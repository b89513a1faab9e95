/*
 * Turns one input string into ciphertext or a salted hash, chosen by the model's concrete class,
 * and appends it to the caller's buffer. The irreversible XY model uses Tool's hash routines, and
 * the public-key model uses Tool's public key encryption with its fill algorithm.
 */
package com.ixdato.safekeyboard.encrypt;

import android.text.TextUtils;

import com.ixdato.crypto.Tool;
import com.ixdato.safekeyboard.interfaces.encrypttype.IEncryptTypeModel;
import com.ixdato.safekeyboard.interfaces.encrypttype.IrreversibleXYEncryptionType;
import com.ixdato.safekeyboard.interfaces.encrypttype.PubKeyEncryptionType;

public class EncryptDo {

    /**
     * 追加加密数据，将加密后的数据拼接到原始StringBuilder中
     *
     * @param encryptTypeModel
     * @param buffer
     */
    public static void appendEncrypted(IEncryptTypeModel encryptTypeModel, StringBuilder buffer, String originData) {
        // A null model fails before the buffer is touched.
        if(encryptTypeModel == null) {
            throw new RuntimeException("请确保是否调用了设置加密类型方法");
        }

        String encryptedData = "";

        // irreversibleXYEncryptionType
        if(encryptTypeModel instanceof IrreversibleXYEncryptionType) {
            IrreversibleXYEncryptionType e = (IrreversibleXYEncryptionType) encryptTypeModel;
            String key_x = e.getKey_x();
            String key_y = e.getKey_y();
            String salt = e.getSalt();
            String encrypt_random_str = e.getEncrypt_random_str();
            boolean encrypt_random = e.isEncrypt_random();

            // Custom keys are used only when both X and Y are non-empty; with key_x set and key_y
            // empty, the keyless hash routine runs.
            if(!TextUtils.isEmpty(key_x) && !TextUtils.isEmpty(key_y)) {
                // The + "" turns the salt into a String, so a null salt is passed as "null".
                encryptedData = Tool.safekbDoEncryptForCustomPublicKeyXY_hash(originData, salt + "", key_x,
                        key_y, encrypt_random, encrypt_random_str);
            } else {
                encryptedData = Tool.safekbDoEncrypt_hash(originData, salt + "", encrypt_random, encrypt_random_str);
            }
        } else if(encryptTypeModel instanceof PubKeyEncryptionType) {
            PubKeyEncryptionType e = (PubKeyEncryptionType) encryptTypeModel;
            String publicKey = e.getPublicKey();
            String encrypt_random_str = e.getEncrypt_random_str();
            int fillAlgo = e.getFillAlgo();
            boolean encrypt_random = e.isEncrypt_random();

            // With an empty key nothing is encrypted and encryptedData stays empty, so nothing is
            // appended.
            if(!TextUtils.isEmpty(publicKey)) {
                encryptedData = Tool.safekbDoEncryptForCustomPublicKey(originData, publicKey,
                        encrypt_random, encrypt_random_str, fillAlgo);
            }
        } else {
            // Any other model class is rejected, so a new model type needs its own branch here.
            throw new RuntimeException("未知的加密类型数据:" + encryptTypeModel.getClass().getName() + ",暂不支持自定义!");
        }

        buffer.append(encryptedData);
    }
}
