/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a fixed
 * initialization vector and the caller's key bytes as the raw AES key. Ciphertext travels as
 * uppercase hex text bytes: encrypt hex-encodes the cipher output with AesUtils.toHexBytes, and
 * decrypt hex-decodes its input with AesUtils.fromHexBytes before running the cipher.
 */
package com.evtanix.securitylib.encryption;

import com.evtanix.securitylib.util.AesUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrption_0_Java implements IEncryption<byte[]>{

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String ALGORITHM = "AES";

    @Override
    public byte[] decrypt(byte[] data, byte[] key){
        // A null input or key gives null, and so does any cipher failure, such as a key that is
        // not 16, 24 or 32 bytes long, because the exception is printed and swallowed.
        if(data == null || key == null){
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Encrypt builds the IV from the same 16-character string, giving the 16 bytes that
            // AES-CBC requires, so the two methods stay compatible.
            IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());
            SecretKeySpec keyspec = new SecretKeySpec(key, ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keyspec, iv);
            return cipher.doFinal(AesUtils.fromHexBytes(data));
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] encrypt(byte[] data, byte[] key){
        if(data == null || key == null){
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());
            SecretKeySpec keyspec = new SecretKeySpec(key, ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, iv);
            // For example, 5 plaintext bytes pad to one 16-byte block, which becomes 32 hex
            // characters returned as 32 bytes.
            return AesUtils.toHexBytes(cipher.doFinal(data));
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getVersion(){
        return 0;
    }
}
